/*
 * Builds UiExploreWatchlistFeatureImpl for Toothpick through its no-argument constructor, with no
 * scope or singleton flags set, so every request gets a new object.
 */
package com.jalveno.app.ui.feature.explore.watchlist;

import toothpick.Factory;
import toothpick.Scope;

public final class UiExploreWatchlistFeatureImpl__Factory implements Factory {

    /**
     * Returning the caller's scope unchanged means the instance is created in whatever scope asked
     * for it.
     */
    @Override
    public Scope getTargetScope(Scope current) {
        return current;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    /**
     * The scope argument is unused because the constructor takes no dependencies and no fields are
     * injected afterwards.
     */
    @Override
    public com.jalveno.app.ui.feature.explore.watchlist.UiExploreWatchlistFeatureImpl createInstance(Scope targetScope) {
        return new com.jalveno.app.ui.feature.explore.watchlist.UiExploreWatchlistFeatureImpl();
    }

}
