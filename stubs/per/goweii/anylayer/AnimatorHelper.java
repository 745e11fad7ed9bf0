// Stand-in for AnyLayer 3.x (per.goweii.anylayer), not served here:
// the slide-in/slide-out animators the layers use.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimatorHelper {
    private AnimatorHelper() {
    }

    private static float distanceToBottom(View target) {
        float d = 0;
        if (target.getParent() instanceof View) {
            d = ((View) target.getParent()).getHeight() - target.getTop();
        }
        return d > 0 ? d : target.getHeight();
    }

    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", distanceToBottom(target), 0);
    }

    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), distanceToBottom(target));
    }
}
