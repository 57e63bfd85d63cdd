/*
 * Package-private concrete ImageSpec that ImageSpec.create() hands out.
 */
package app.image;

class DefaultImageSpec extends ImageSpec {

    DefaultImageSpec() {
    }
}
