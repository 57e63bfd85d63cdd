package app.theme;

import l2.CompositionLocalKt;
import l2.ProvidableCompositionLocal;

public abstract class AnimationsLocal {
    private static final SkeletonAnimations animations = new SkeletonAnimations();
    /**
     * Static local: readers aren't tracked individually, and every reader gets the one shared
     * SkeletonAnimations unless a provider supplies another.
     */
    private static final ProvidableCompositionLocal animationsLocal = CompositionLocalKt.staticCompositionLocalOf(() -> defaultAnimations());

    private static final SkeletonAnimations defaultAnimations() {
        return animations;
    }

    public static final ProvidableCompositionLocal getAnimationsLocal() {
        return animationsLocal;
    }
}
