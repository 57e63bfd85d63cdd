package builder;

/**
 * Interface representing a function that transforms a float value.
 */
public interface FloatTransform {
    /**
     * Takes and returns a primitive float, so there is no boxing and no null.
     */
    float transform(float value);
}
