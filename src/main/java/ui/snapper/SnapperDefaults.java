/*
 * Singleton with a private constructor; DEFAULT is its only instance and it holds no state.
 */
package ui.snapper;

public final class SnapperDefaults {
    public static final SnapperDefaults DEFAULT = new SnapperDefaults();

    private SnapperDefaults() {
    }
}
