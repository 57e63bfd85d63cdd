package app.theme;

// Color resource ids used by the skeleton placeholder
public abstract class ThemeResIds {
    /**
     * Both ids are resolved through e4.a_2.a in SkeletonAnimations.
     */
    public static final int primaryResId = 2131099691;
    public static final int secondaryResId = 2131099694;
}
