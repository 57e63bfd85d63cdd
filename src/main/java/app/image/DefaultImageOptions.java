/*
 * Concrete ImageOptions with no settings of its own and a no-argument constructor.
 */
package app.image;

public class DefaultImageOptions extends ImageOptions {


    public DefaultImageOptions() {
    }


}
