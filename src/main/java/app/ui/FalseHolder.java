/*
 * Hands out one shared BooleanValue holding false; getFalse returns the same instance every time.
 */
package app.ui;

/** Holds a false value. */
public abstract class FalseHolder {

    private static final BooleanValue B_FALSE = new BooleanValue(false);

    public static final BooleanValue getFalse() {
        return B_FALSE;
    }
}
