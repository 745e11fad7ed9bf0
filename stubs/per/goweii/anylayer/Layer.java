// Stand-in for AnyLayer 3.x (per.goweii.anylayer), not served here:
// a view shown in a layer over an Activity's content, with its bound views and its dismissal.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public abstract class Layer {

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public abstract void show();

    public abstract void dismiss();

    public abstract boolean isShow();

    /** A view of the content, found by id (null before show()). */
    public abstract <V extends View> V getView(int id);
}
