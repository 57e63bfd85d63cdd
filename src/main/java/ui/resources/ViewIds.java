/*
 * Holds three view id constants, assigned once in the static initializer.
 */
package ui.resources;

public abstract class ViewIds {
    public static final int firstViewId;
    public static final int secondViewId;
    public static final int thirdViewId;

    // generated view resource ids
    static {
        firstViewId = 2131362153;
        secondViewId = 2131362685;
        thirdViewId = 2131362804;
    }
}
