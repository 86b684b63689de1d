package in.spice.anim.animation;

/**
 * Interface for evaluating animation values of custom types.
 */
public interface TypeEvaluator<T> {

    /**
     * This function returns the value between the start and end values, with
     * <code>fraction</code> representing the proportion between the start and end values.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start value.
     * @param endValue   The end value.
     * @return The value between the start and end values for the given
     * <code>fraction</code> parameter.
     */
    public T evaluate(float fraction, T startValue, T endValue);

}
