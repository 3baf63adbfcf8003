/*
 * Builds an animation spec from an animator resource or a list of ObjectAnimators, keeping two
 * maps keyed by property name: one holds timing (delay, duration, interpolator, repeat) and the
 * other holds the PropertyValuesHolder arrays. load inflates the resource, unwraps an AnimatorSet
 * into its children or wraps a single animator in a list, and then hands off to fromAnimators.
 * Equality and hashing use only the timings map, so propertyValues plays no part in comparing
 * specs.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import maps.ArrayMap;

public final class MotionSpec {
    public final ArrayMap timings = new ArrayMap(0);
    public final ArrayMap propertyValues = new ArrayMap(0);

    /**
     * Returns null when inflation throws or yields no animator. The IllegalArgumentException from
     * fromAnimators is also caught here, so a bad animator type gives a logged warning and null
     * rather than an exception.
     */
    public static MotionSpec load(Context context, int i) {
        try {
            Animator loadAnimator = AnimatorInflater.loadAnimator(context, i);
            if (loadAnimator instanceof AnimatorSet) {
                // getChildAnimations gives only the direct children, so a nested AnimatorSet
                // reaches fromAnimators as a non-ObjectAnimator and the whole load ends in null.
                return fromAnimators(((AnimatorSet) loadAnimator).getChildAnimations());
            }
            if (loadAnimator != null) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(loadAnimator);
                return fromAnimators(arrayList);
            }
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(i), e);
        }
        return null;
    }

    public static MotionSpec fromAnimators(ArrayList arrayList) {
        MotionSpec motionSpec = new MotionSpec();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            PropertyValuesHolder[] values = objectAnimator.getValues();
            // A property name that appears twice overwrites the earlier entry in both maps, so the
            // last animator for that property wins.
            motionSpec.propertyValues.put(propertyName, values);
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // A missing interpolator, or one of these three platform kinds, is swapped for the
            // matching shared instance from MotionUtils. Any other interpolator is kept as it is.
            if ((interpolator instanceof AccelerateDecelerateInterpolator) || interpolator == null) {
                interpolator = MotionUtils.accelerateDecelerate;
            } else if (interpolator instanceof AccelerateInterpolator) {
                interpolator = MotionUtils.accelerate;
            } else if (interpolator instanceof DecelerateInterpolator) {
                interpolator = MotionUtils.decelerate;
            }
            MotionTiming motionTiming = new MotionTiming();
            motionTiming.repeatCount = 0;
            motionTiming.repeatMode = 1;
            motionTiming.delay = startDelay;
            motionTiming.duration = duration;
            motionTiming.interpolator = interpolator;
            // The repeat defaults set above are replaced here by the animator's own repeat count
            // and mode.
            motionTiming.repeatCount = objectAnimator.getRepeatCount();
            motionTiming.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(propertyName, motionTiming);
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        return this.timings.equals(((MotionSpec) obj).timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
