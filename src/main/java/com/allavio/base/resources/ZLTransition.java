/*
 * Lazily created singleton that holds one instance of each of four framework transitions and
 * applies them to a ViewGroup through TransitionManager.beginDelayedTransition. Each method must
 * be called just before the caller changes the layout, so the next layout pass of rootView
 * animates from the old state to the new. The transition objects are shared, so durations and
 * interpolators set by one method stay on them for later calls.
 */
package com.allavio.base.resources;

import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class ZLTransition {

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully constructed
     * object.
     */
    private volatile static ZLTransition instances = null;

    ChangeBounds changeBounds;
    Fade fade;
    ChangeTransform changeTransform;
    ChangeClipBounds changeClipBounds;

    public static ZLTransition getInstance() {
        if (instances == null) {
            synchronized (ZLTransition.class) {
                if (instances == null) {
                    instances = new ZLTransition();
                }
            }
        }
        return instances;
    }

    private ZLTransition() {
        changeBounds = new ChangeBounds();
        fade = new Fade();
        changeTransform = new ChangeTransform();
        changeClipBounds = new ChangeClipBounds();
    }

    public void changeBoundsAndFade(ViewGroup rootView) {
        // A new set is built on each call, but adding the shared changeBounds and fade to it
        // copies the set's 300 ms duration onto them.
        TransitionSet set = new TransitionSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(300);
        set.addTransition(changeBounds);
        set.addTransition(fade);
        set.setOrdering(TransitionSet.ORDERING_TOGETHER);
        TransitionManager.beginDelayedTransition(rootView, set);
    }

    public void changeBoundsAndTransform(ViewGroup rootView) {
        changeBoundsAndTransform(rootView, 300);
    }

    public void changeBoundsAndTransform(ViewGroup rootView, int duration) {
        TransitionSet set = new TransitionSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(duration);
        set.addTransition(changeBounds);
        set.addTransition(changeTransform);
        set.setOrdering(TransitionSet.ORDERING_TOGETHER);
        TransitionManager.beginDelayedTransition(rootView, set);
    }

    public void changeBounds(ViewGroup rootView) {
        changeBounds.setDuration(300);
        changeBounds.setInterpolator(new AccelerateDecelerateInterpolator());
        TransitionManager.beginDelayedTransition(rootView, changeBounds);
    }

    public void changeTransform(ViewGroup rootView) {
        changeTransform.setDuration(300);
        changeTransform.setInterpolator(new DecelerateInterpolator());
        TransitionManager.beginDelayedTransition(rootView, changeTransform);
    }

    public void changeClipBounds(ViewGroup rootView) {
        // No duration is set here, so this transition keeps the default duration of the shared
        // instance.
        changeClipBounds.setInterpolator(new DecelerateInterpolator());
        TransitionManager.beginDelayedTransition(rootView,changeClipBounds);
    }
}
