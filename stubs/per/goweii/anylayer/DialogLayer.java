// Stand-in for AnyLayer 3.x (per.goweii.anylayer), not served here:
// a dialog: the content view laid over the Activity's content at a gravity, on a dimmed or
// coloured backdrop, closed by the back key or a touch outside, animated in and out.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class DialogLayer extends Layer {

    public enum AnimStyle {
        BOTTOM
    }

    private static final int DIM_DEFAULT = 0x99000000;

    private final Context mContext;
    private int mContentViewId;
    private int mGravity = Gravity.CENTER;
    private int mBackgroundColor = 0;
    private int mBackgroundColorRes = 0;
    private boolean mCancelableOnTouchOutside = true;
    private boolean mCancelableOnClickKeyBack = true;
    private AnimatorCreator mContentAnimator;
    private DataBinder mDataBinder;
    private final List<OnClickListener> mClickListeners = new ArrayList<>();
    private final List<int[]> mClickIds = new ArrayList<>();

    private ViewGroup mParent;
    FrameLayout mLayerView;
    View mContentView;
    private boolean mDismissing;

    public DialogLayer(Context context) {
        mContext = context;
    }

    public DialogLayer contentView(int contentViewId) {
        mContentViewId = contentViewId;
        return this;
    }

    public DialogLayer backgroundDimDefault() {
        mBackgroundColor = DIM_DEFAULT;
        return this;
    }

    public DialogLayer backgroundColorRes(int colorRes) {
        mBackgroundColorRes = colorRes;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    public DialogLayer contentAnimator(AnimatorCreator creator) {
        mContentAnimator = creator;
        return this;
    }

    public DialogLayer animStyle(AnimStyle style) {
        if (style == AnimStyle.BOTTOM) {
            mContentAnimator = new AnimatorCreator() {
                @Override
                public Animator createInAnimator(View target) {
                    return AnimatorHelper.createBottomInAnim(target);
                }

                @Override
                public Animator createOutAnimator(View target) {
                    return AnimatorHelper.createBottomOutAnim(target);
                }
            };
        }
        return this;
    }

    /** listener hears clicks on the content's views with these ids. */
    public DialogLayer onClick(OnClickListener listener, int... viewIds) {
        mClickListeners.add(listener);
        mClickIds.add(viewIds);
        return this;
    }

    public DialogLayer bindData(DataBinder dataBinder) {
        mDataBinder = dataBinder;
        return this;
    }

    protected Activity activity() {
        Context context = mContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return AnyLayer.topActivity();
    }

    /** Where a touch outside the content goes: true keeps it, false lets the views below have it. */
    protected boolean onTouchOutside() {
        if (mCancelableOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    /** Lays the content out in the layer; a pop-up places it beside its target instead. */
    protected FrameLayout.LayoutParams contentLayoutParams(ViewGroup.LayoutParams lp) {
        FrameLayout.LayoutParams params = lp != null
                ? new FrameLayout.LayoutParams(lp)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            params.setMargins(((ViewGroup.MarginLayoutParams) lp).leftMargin, ((ViewGroup.MarginLayoutParams) lp).topMargin,
                    ((ViewGroup.MarginLayoutParams) lp).rightMargin, ((ViewGroup.MarginLayoutParams) lp).bottomMargin);
        }
        params.gravity = mGravity;
        return params;
    }

    protected void onContentLaidOut() {
    }

    @Override
    public void show() {
        if (isShow()) {
            return;
        }
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        mParent = activity.findViewById(android.R.id.content);
        mDismissing = false;
        mLayerView = new FrameLayout(activity) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return onTouchOutside();
                }
                return super.onTouchEvent(event);
            }
        };
        int background = mBackgroundColorRes != 0 ? ContextCompat.getColor(activity, mBackgroundColorRes) : mBackgroundColor;
        mLayerView.setBackgroundColor(background);
        mContentView = LayoutInflater.from(activity).inflate(mContentViewId, mLayerView, false);
        // touches on the content stay there and are not taken for touches outside
        mContentView.setClickable(true);
        mLayerView.addView(mContentView, contentLayoutParams(mContentView.getLayoutParams()));
        for (int i = 0; i < mClickListeners.size(); i++) {
            final OnClickListener listener = mClickListeners.get(i);
            for (int id : mClickIds.get(i)) {
                View v = mContentView.findViewById(id);
                if (v != null) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onClick(DialogLayer.this, view);
                        }
                    });
                }
            }
        }
        if (mDataBinder != null) {
            mDataBinder.bindData(this);
        }
        mLayerView.setFocusableInTouchMode(true);
        mLayerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && mCancelableOnClickKeyBack) {
                    dismiss();
                }
                return true;
            }
        });
        mParent.addView(mLayerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLayerView.requestFocus();
        mLayerView.post(new Runnable() {
            @Override
            public void run() {
                if (mContentView == null) {
                    return;
                }
                onContentLaidOut();
                if (mContentAnimator != null) {
                    Animator in = mContentAnimator.createInAnimator(mContentView);
                    if (in != null) {
                        in.start();
                    }
                }
            }
        });
    }

    @Override
    public void dismiss() {
        if (!isShow() || mDismissing) {
            return;
        }
        mDismissing = true;
        // With no animator set, the layer is removed at once and (see the post in show()) appears
        // with no animation. AnyLayer instead falls back to its own default content animations
        // when none is given.
        Animator out = mContentAnimator != null ? mContentAnimator.createOutAnimator(mContentView) : null;
        if (out == null) {
            remove();
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove();
            }
        });
        out.start();
    }

    private void remove() {
        if (mParent != null && mLayerView != null) {
            mParent.removeView(mLayerView);
        }
        mLayerView = null;
        mContentView = null;
        mDismissing = false;
    }

    @Override
    public boolean isShow() {
        return mLayerView != null && mLayerView.getParent() != null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <V extends View> V getView(int id) {
        return mContentView == null ? null : (V) mContentView.findViewById(id);
    }
}
