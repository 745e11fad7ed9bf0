/*
 * Combines one or more tag labels and body text in a single text view, mostly by rendering each
 * inflated tag layout to a bitmap and showing it as an image span over the tag's characters. One
 * variant marks the tag with a green background span instead. Another joins the tag image with
 * HTML-parsed body text. The rest set plain text or color regex matches with the color_D21600
 * resource. mContext, which every constructor sets, supplies the inflater and resources, and
 * tv_tag and content_buffer are rebuilt on each call.
 */
package com.sollerio.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sollerio.news.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @describe 处理将Tag和正文显示在一个区域
 */

public class TagTextView1 extends AppCompatTextView {


    private View view;

    /**
     * After the list variant runs, this refers to the last tag's label.
     */
    private TextView tv_tag;

    /**
     * Used for inflating tag layouts and for reading the highlight color.
     */
    private Context mContext;

    private StringBuffer content_buffer;

    public TagTextView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public TagTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public TagTextView1(Context paramContext) {
        super(paramContext);

        this.mContext = paramContext;

    }

    /**
     * Tags are joined with no separator and the answer follows directly, e.g. ["News","HK"] with
     * "x" gives "NewsHKx"; each tag in the list then gets its own image span.
     */
    public void setContentAndTag(String answer, List<String> tagName) {

        content_buffer = new StringBuffer();

        for (String bean : tagName) {

            content_buffer.append(bean);
        }

        content_buffer.append(answer);

        SpannableString span_content = new SpannableString(content_buffer);

        for (int i = 0; i < tagName.size(); i++) {
            String it = tagName.get(i);

            // Each tag needs its own inflated view because each one becomes a separate bitmap.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_texttab, null);

            tv_tag = view.findViewById(R.id.tv_tag);


            GradientDrawable gradientDrawable = new GradientDrawable();
            // In this variant every tag uses the same fixed background color with radius 10, and
            // the label keeps the layout's own text color.
            gradientDrawable.setColor(Color.parseColor("#20123456"));
            gradientDrawable.setCornerRadius(10.0F);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);

            view.setBackground(gradientDrawable);


            tv_tag.setText(it);

            Bitmap b = convertViewToBitmap(view);
            Drawable recommend_pic = new BitmapDrawable(b);
            // The bounds come from the inner label's laid-out size rather than from the whole tag
            // view.
            recommend_pic.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());

            ImageSpan imgSpan = new ImageSpan(recommend_pic, DynamicDrawableSpan.ALIGN_CENTER);
            // The start offset is the summed length of the earlier tags; for "HK" at index 1 after
            // "News" it is 4, so the span covers 4 to 6.
            int s = getLastLength(tagName, i);
            // Logs each span's range at error level under the tag "tag".
            Log.e("tag", "the start is" + s + "the end is" + (s + it.length()));
            span_content.setSpan(imgSpan, s, s + it.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }


        setText(span_content);

        setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
    }

    /**
     * Builds tag + space + answer, colors the background of the tag's characters green, and shows
     * the text top-aligned through setSpan.
     */
    public void setContentAndTag(String answer, String tagName, String textColor, String bgColor) {


        content_buffer = new StringBuffer();
        content_buffer.append(tagName);
        content_buffer.append(" " + answer);


        SpannableString span_content = new SpannableString(content_buffer);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_texttab, null);

        tv_tag = view.findViewById(R.id.tv_tag);


        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#" + bgColor));
        gradientDrawable.setCornerRadius(5.0F);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);

        view.setBackground(gradientDrawable);


        tv_tag.setTextColor(Color.parseColor("#" + textColor));
        tv_tag.setText(tagName);


        Bitmap b = convertViewToBitmap(view);
        Drawable recommend_pic = new BitmapDrawable(b);
        recommend_pic.setBounds(0, 0, view.getWidth(), view.getHeight());

        new ImageSpan(recommend_pic, DynamicDrawableSpan.ALIGN_CENTER);
        span_content.setSpan(new BackgroundColorSpan(Color.GREEN), 0, tagName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setSpan(span_content);
    }

    /**
     * Sets the text and aligns it to the top of the view.
     */
    private void setSpan(SpannableString span_content) {
        setText(span_content);
        setGravity(Gravity.TOP);
    }


    /**
     * The tag is shown as an image and answer as parsed HTML, so any markup in answer is
     * interpreted. Colors must be hex without the '#', or Color.parseColor throws.
     */
    public void setContentAndTag(String answer, String tagName, String textColor, String bgColor, String searchTag) {


        content_buffer = new StringBuffer();
        content_buffer.append(tagName);
        content_buffer.append(" " + answer);


        SpannableString span_content = new SpannableString(content_buffer);


//        1.加载view
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_texttab, null);

        //        2.找到里面的控件
        tv_tag = view.findViewById(R.id.tv_tag);

//        3.设置文字和背景

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#" + bgColor));
        gradientDrawable.setCornerRadius(5.0F);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);


        view.setBackground(gradientDrawable);

        tv_tag.setTextColor(Color.parseColor("#" + textColor));
        tv_tag.setText(tagName);


//        4.转换成bitmap ，spannable

        Bitmap b = convertViewToBitmap(view);
        Drawable recommend_pic = new BitmapDrawable(b);

        recommend_pic.setBounds(0, 0, view.getWidth(), view.getHeight());
        // ALIGN_BASELINE puts the bottom of the tag image on the text baseline, unlike the centred
        // alignment used in the other variants.
        ImageSpan imgSpan = new ImageSpan(recommend_pic, DynamicDrawableSpan.ALIGN_BASELINE);

        span_content.setSpan(imgSpan, 0, tagName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Keeps only the tag and its trailing space from span_content, e.g. tag "Hot" keeps
        // indexes 0 to 4. It then appends the answer parsed as HTML, so the plain answer copy in
        // span_content is dropped.
        setText(TextUtils.concat(span_content.subSequence(0, tagName.length() + 1), Html.fromHtml(answer)));

        setGravity(Gravity.TOP);
    }


    public SpannableString matcherSearchText(String resourceText, SpannableString span_content) {

        // resourceText is a regular expression; every match in span_content is colored, and the
        // same object is returned.
        Pattern p = Pattern.compile(resourceText);
        Matcher m = p.matcher(span_content);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            span_content.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_D21600)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return span_content;
    }

    public SpannableString matcherSearchText(String answer, String text) {
        SpannableString ss = new SpannableString(answer);
        // Unlike TagTextView, text is used here as a case-sensitive regular expression, so "a.b"
        // also matches "axb".
        Pattern p = Pattern.compile(text);
        Matcher m = p.matcher(ss);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_D21600)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    /**
     * Shows answer as plain text, with no tag and no HTML parsing.
     */
    public void setmContext(String answer) {

        setText(answer);

    }

    public void setmContext(String append, String text) {

        // append is parsed as HTML first, so matches are found in the displayed text, not in the
        // markup; text is the pattern here, passed as the first argument.
        setText(matcherSearchText(text, new SpannableString(Html.fromHtml(append))));


    }

    /**
     * Lays the view out at its own content size under UNSPECIFIED specs, then returns the bitmap
     * from its drawing cache.
     */
    private static Bitmap convertViewToBitmap(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Sums the lengths of the entries before index; for ["A","BC","D"] and index 2 it returns 3.
     */
    private int getLastLength(List<String> list, int index) {
        int length = 0;
        for (int i = 0; i < index; i++) {
            length += list.get(i).length();
        }
        return length;
    }

}
