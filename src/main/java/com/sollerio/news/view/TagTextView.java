/*
 * Shows a short tag label and body text in one text view. The tag layout is inflated and painted
 * on a rounded colored background. It is then rendered to a bitmap and placed as an image span
 * over the tag's characters at the start of the text. Other methods color search matches with the
 * color_D21600 resource, set plain text, or show HTML. The inflating methods need mContext, which
 * every constructor sets, and they rebuild content_buffer and tv_tag on each call.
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
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sollerio.basemodule.utils.HtmlFromUtils;
import com.sollerio.news.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @describe 处理将Tag和正文显示在一个区域
 */

public class TagTextView extends AppCompatTextView {


    /**
     * Points at the label inside the most recently inflated tag layout; it is replaced on each
     * setContentAndTag call.
     */
    private TextView tv_tag;

    /**
     * Context kept from the constructor and used to inflate the tag layout and to read the
     * highlight color resource.
     */
    private Context mContext;

    /**
     * Rebuilt on each setContentAndTag call; holds the tag, one space, then the answer.
     */
    private StringBuffer content_buffer;

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setIncludeFontPadding(false);//去除CNO文字字体底部空隙
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        setIncludeFontPadding(false);//去除CNO文字字体底部空隙
    }

    public TagTextView(Context paramContext) {
        super(paramContext);

        this.mContext = paramContext;
        setIncludeFontPadding(false);//去除CNO文字字体底部空隙

    }


    /**
     * Builds the text as tag + space + answer, e.g. tag "Ad" and answer "Hi" give "Ad Hi", then
     * covers indexes 0 to 2 with the tag image. Colors are hex digits without '#', such as
     * "FF0000"; anything Color.parseColor rejects throws IllegalArgumentException.
     */
    public void setContentAndTag(String answer, String tagName, String textColor, String bgColor) {

        setIncludeFontPadding(false);//去除CNO文字字体底部空隙

        content_buffer = new StringBuffer();
        content_buffer.append(tagName);
        content_buffer.append(" " + answer);


        SpannableString span_content = new SpannableString(content_buffer);
        // Inflated with a null parent, so the view is never attached; it exists only to be drawn
        // into a bitmap.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_texttab, null);

        tv_tag = view.findViewById(R.id.tv_tag);


        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#" + bgColor));
        gradientDrawable.setCornerRadius(2.0F);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);

        view.setBackground(gradientDrawable);


        tv_tag.setTextColor(Color.parseColor("#" + textColor));
        tv_tag.setText(tagName);


        // Measures and lays out the tag view first, which is why getWidth and getHeight on the
        // next line return its real size instead of 0.
        Bitmap b = convertViewToBitmap(view);
        Drawable recommend_pic = new BitmapDrawable(b);
        recommend_pic.setBounds(0, 0, view.getWidth(), view.getHeight());

        // ALIGN_CENTER centres the tag image vertically against the surrounding line of text.
        ImageSpan imgSpan = new ImageSpan(recommend_pic, DynamicDrawableSpan.ALIGN_CENTER);
        // The span covers exactly the tag's characters, so they are drawn as the image while the
        // space and the answer stay as text.
        span_content.setSpan(imgSpan, 0, tagName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(span_content);


    }


    /**
     * Shows answer as plain text with no tag or highlighting.
     */
    public void setmContext(String answer) {
        setIncludeFontPadding(false);//去除CNO文字字体底部空隙
        setText(answer);
    }

    /**
     * UNSPECIFIED specs with size 0 let the view take its own content size; after layout, the
     * drawing cache bitmap built from it is returned.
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
     * Works like the four-argument form with a corner radius of 5 instead of 2. It then colors
     * every literal occurrence of searchTag across the whole combined string, tag included, and
     * sets left, vertically centred gravity.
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
        ImageSpan imgSpan = new ImageSpan(recommend_pic, DynamicDrawableSpan.ALIGN_CENTER);

        span_content.setSpan(imgSpan, 0, tagName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(matcherSearchText1(span_content, searchTag));

        setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
    }


    /**
     * resourceText is compiled as a regular expression, so characters like '.' or '(' act as regex
     * syntax; each match in span_content gets a foreground color span, and the same object is
     * returned.
     */
    public SpannableString matcherSearchText(String resourceText, SpannableString span_content) {

        Pattern p = Pattern.compile(resourceText);
        Matcher m = p.matcher(span_content);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            span_content.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_D21600)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return span_content;
    }

    /**
     * The "(?i)" prefix makes matching case-insensitive; text is matched as plain text.
     */
    public SpannableString matcherSearchText(String answer, String text) {
        // Starts from a span-free string built from answer; with the case-insensitive prefix, a
        // search for "news" also colors "News" and "NEWS".
        SpannableString ss = new SpannableString(answer);
        Pattern p = Pattern.compile("(?i)" + Pattern.quote(text));
        Matcher m = p.matcher(ss);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_D21600)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

    public SpannableString matcherSearchText1(SpannableString span_content, String text) {

        // Pattern.quote treats text literally, so "c++" matches only those three characters.
        Pattern p = Pattern.compile(Pattern.quote(text));
        Matcher m = p.matcher(span_content);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // An empty search text matches with zero width at every index; these matches are
            // skipped so no empty spans are added.
            if (start == end) {
                continue;
            }
            span_content.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_D21600)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return span_content;
    }


    /**
     * Shows append with case-insensitive, literal highlighting of text.
     */
    public void setmContext(String append, String text) {

        setText(matcherSearchText(append, text));


    }

    private int getLastLength(List<String> list, int index) {
        int length = 0;
        for (int i = 0; i < index; i++) {
            length += list.get(i).length();
        }
        return length;
    }

    public void setHtmlTextView(String content) {

        // The content passes through HtmlFromUtils.formatHtml3, and Html.fromHtml parses the
        // result into styled text.
        String html = HtmlFromUtils.formatHtml3(content);

        setText(Html.fromHtml(html));

    }

}
