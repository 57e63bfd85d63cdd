/*
 * Holds mode and state integer constants plus two attribute id arrays that are set once in the
 * static block.
 */
package ui.resources;

public abstract class StyleableAttrs {
    public static final int ModeLarge = 1;
    public static final int ModeNone = 0;
    public static final int ModeSmall = 2;
    public static final int StateOff = 0;
    public static final int StateOn = 1;
    public static final int[] fullAttrs;
    public static final int[] partialAttrs;

    // android framework attribute ids
    static {
        fullAttrs = new int[]{16842755, 16842960, 16842961};
        // partialAttrs repeats the first and third ids of fullAttrs, in the same order.
        partialAttrs = new int[]{16842755, 16842961};
    }
}
