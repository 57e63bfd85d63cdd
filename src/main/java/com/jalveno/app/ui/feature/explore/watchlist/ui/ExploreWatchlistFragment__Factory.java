/*
 * Creates ExploreWatchlistFragment for Toothpick in two steps: it calls the no-argument
 * constructor, then hands the new object to ExploreWatchlistFragment__MemberInjector, which fills
 * its fields from the same scope. No scope or singleton flags are set, so each call yields a new
 * fragment.
 */
package com.jalveno.app.ui.feature.explore.watchlist.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ExploreWatchlistFragment__Factory implements Factory {

    /**
     * Created once per factory and reused for every fragment this factory builds.
     */
    private MemberInjector memberInjector;

    public ExploreWatchlistFragment__Factory() {
        this.memberInjector = new com.jalveno.app.ui.feature.explore.watchlist.ui.ExploreWatchlistFragment__MemberInjector();
    }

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

    @Override
    public com.jalveno.app.ui.feature.explore.watchlist.ui.ExploreWatchlistFragment createInstance(Scope targetScope) {
        // Because fields are set only after construction, the fragment's constructor cannot use
        // its scope field yet.
        var tmpScope = getTargetScope(targetScope);
        var instance = new com.jalveno.app.ui.feature.explore.watchlist.ui.ExploreWatchlistFragment();
        this.memberInjector.inject(instance, tmpScope);
        return instance;
    }

}
