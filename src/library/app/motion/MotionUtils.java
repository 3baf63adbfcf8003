/*
 * Holds shared interpolator instances, built once in the static block, and small helpers that
 * interpolate floats and ints. MotionSpec uses these interpolators to replace the platform ones.
 */
package app.motion;

import helpers.ComposerHelpers;

import android.view.animation.LinearInterpolator;

import interpolator.CurveInterpolator;

public abstract class MotionUtils {
    public static final LinearInterpolator linear;
    public static final CurveInterpolator accelerateDecelerate;
    public static final CurveInterpolator accelerate;
    public static final CurveInterpolator decelerate;

    public static float lerp(float startValue, float endValue, float proportion) {
        return ComposerHelpers.blend(endValue, startValue, proportion, startValue);
    }

    // Interpolates between the values while fraction moves from startFraction to endFraction, clamped outside.
    public static float mapRange(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        }
        if (fraction >= endFraction) {
            return endValue;
        }
        return lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    public static int lerpInt(float f, int i, int i2) {
        // The scaled difference is rounded, so f=0.5 from 0 to 3 gives 0+round(1.5)=2. f is not
        // clamped, so values outside 0..1 extrapolate past i2 or below i.
        return i + Math.round(f * (i2 - i));
    }

    static {
        linear = new LinearInterpolator();
        accelerateDecelerate = new CurveInterpolator(CurveInterpolator.ACCELERATE_DECELERATE);
        accelerate = new CurveInterpolator();
        decelerate = new CurveInterpolator(CurveInterpolator.DECELERATE);
    }
}
