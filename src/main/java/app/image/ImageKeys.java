/*
 * Holds three PropertyKey constants, each created once from a fixed name and shared by every user
 * of these image properties.
 */
package app.image;

import render.PropertyKey;

/** Keys for image properties. */
public abstract class ImageKeys {

    public static final PropertyKey DESTINATION = PropertyKey.of("image-destination");
    public static final PropertyKey REPLACEMENT_TEXT_IS_LINK =
            PropertyKey.of("image-replacement-text-is-link");
    public static final PropertyKey SIZE = PropertyKey.of("image-size");
}
