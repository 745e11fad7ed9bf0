// Stand-in for AnyLayer 3.x (per.goweii.anylayer), not served here:
// a pop-up: the content placed against a target view (below it, aligned to its right edge or
// centred, moved by an offset), closed by a touch outside that may also reach the views below.
package per.goweii.anylayer;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PopupLayer extends DialogLayer {

    private final View mTarget;
    private Align.Horizontal mHorizontal = Align.Horizontal.CENTER;
    private Align.Vertical mVertical = Align.Vertical.BELOW;
    private boolean mInside = true;
    private float mOffsetXdp;
    private float mOffsetYdp;
    private boolean mOutsideTouchedToDismiss = true;
    private boolean mOutsideInterceptTouchEvent = true;

    public PopupLayer(View target) {
        super(target.getContext());
        mTarget = target;
    }

    public PopupLayer align(Align.Direction direction, Align.Horizontal horizontal, Align.Vertical vertical, boolean inside) {
        // The direction argument is ignored and the content always goes below the target. AnyLayer
        // uses the direction together with the vertical and horizontal alignment to choose the
        // side.
        mHorizontal = horizontal;
        mVertical = vertical;
        mInside = inside;
        return this;
    }

    public PopupLayer offsetXdp(float dp) {
        mOffsetXdp = dp;
        return this;
    }

    public PopupLayer offsetYdp(float dp) {
        mOffsetYdp = dp;
        return this;
    }

    public PopupLayer outsideTouchedToDismiss(boolean dismiss) {
        mOutsideTouchedToDismiss = dismiss;
        return this;
    }

    public PopupLayer outsideInterceptTouchEvent(boolean intercept) {
        mOutsideInterceptTouchEvent = intercept;
        return this;
    }

    @Override
    protected boolean onTouchOutside() {
        if (mOutsideTouchedToDismiss) {
            dismiss();
        }
        return mOutsideInterceptTouchEvent;
    }

    @Override
    protected FrameLayout.LayoutParams contentLayoutParams(ViewGroup.LayoutParams lp) {
        FrameLayout.LayoutParams params = super.contentLayoutParams(lp);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    @Override
    protected void onContentLaidOut() {
        int[] target = new int[2];
        int[] layer = new int[2];
        mTarget.getLocationInWindow(target);
        mLayerView.getLocationInWindow(layer);
        float density = mTarget.getResources().getDisplayMetrics().density;
        int left = target[0] - layer[0];
        int top = target[1] - layer[1];
        float x;
        if (mHorizontal == Align.Horizontal.ALIGN_RIGHT) {
            x = left + mTarget.getWidth() - mContentView.getWidth();
        } else {
            x = left + (mTarget.getWidth() - mContentView.getWidth()) / 2f;
        }
        float y = top + mTarget.getHeight();
        x += mOffsetXdp * density;
        y += mOffsetYdp * density;
        if (mInside) {
            x = Math.max(0, Math.min(x, mLayerView.getWidth() - mContentView.getWidth()));
            y = Math.max(0, Math.min(y, mLayerView.getHeight() - mContentView.getHeight()));
        }
        mContentView.setX(x);
        mContentView.setY(y);
    }
}
