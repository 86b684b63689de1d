package in.spice.anim.animation;

/**
 * This evaluator can be used to perform type interpolation between integer
 * values that represent ARGB colors.
 */
public class ArgbEvaluator implements TypeEvaluator {

    /**
     * This function returns the calculated in-between value for a color
     * interpolation between two values. Each channel is interpolated
     * separately and the result is combined using bit-wise arithmetic.
     *
     * @param fraction The fraction from the starting to the ending values
     * @param startValue A 32-bit integer value representing a color in ARGB format.
     * @param endValue A 32-bit integer value representing a color in ARGB format.
     * @return A 32-bit integer value representing a color in ARGB format.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer, or the cast throws ClassCastException.
        int startInt = (Integer) startValue;
        int startA = (startInt >> 24) & 0xff;
        // Each colour channel is masked to 0..255 and interpolated on its own.
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >>  8) & 0xff;
        int startB =  startInt        & 0xff;

        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >>  8) & 0xff;
        int endB =  endInt        & 0xff;

        // The (int) cast truncates toward zero. For example, red from 0 to 255 at fraction 0.5
        // gives 127.
        return ((startA + (int)(fraction * (endA - startA))) << 24) |
                ((startR + (int)(fraction * (endR - startR))) << 16) |
                ((startG + (int)(fraction * (endG - startG))) << 8) |
                (startB + (int)(fraction * (endB - startB)));
    }
}
