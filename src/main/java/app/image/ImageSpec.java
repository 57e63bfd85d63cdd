/*
 * Abstract image spec whose create() returns a new DefaultImageSpec on each call, which lets
 * callers outside the package get an instance of the package-private class.
 */
package app.image;

public abstract class ImageSpec {

    public static ImageSpec create() {
        return new DefaultImageSpec();
    }
}
