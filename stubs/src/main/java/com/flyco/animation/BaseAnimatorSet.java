// A working replacement of the Flyco animation library's base animation: a real AnimatorSet
// played on the view of a dialog or popup.
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected AnimatorSet animatorSet;
    protected long duration = 500;

    /** Fills animatorSet with the animators for the given view. */
    public abstract void setAnimation(View view);

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
