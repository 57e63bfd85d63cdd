/*
 * Pairs a width and a height, each a Dimension that holds a float value and a unit string in final
 * fields; both toString methods print the fields, and Dimension puts its unit in quotes.
 */
package app.image;

/** Image size. */
public class ImageSize {
    public final Dimension width;
    public final Dimension height;

    public ImageSize(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }

    /** dimension. */
    static public class Dimension {

        public final float value;

        public final String unit;

        public Dimension(float value, String unit) {
            this.value = value;
            this.unit = unit;
        }

        @Override
        public String toString() {
            return "Dimension{value=" + value + ", unit='" + unit + "'}";
        }
    }

    @Override
    public String toString() {
        return "ImageSize{width=" + width + ", height=" + height + "}";
    }
}
