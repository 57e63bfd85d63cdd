/*
 * Abstract base for image options; it declares no members, and DefaultImageOptions extends it.
 */
package app.image;

public abstract class ImageOptions {
}
