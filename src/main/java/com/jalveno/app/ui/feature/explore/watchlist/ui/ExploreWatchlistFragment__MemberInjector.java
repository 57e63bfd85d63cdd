/*
 * Sets the fragment's scope field to whatever the given scope returns when asked for Scope.class.
 */
package com.jalveno.app.ui.feature.explore.watchlist.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ExploreWatchlistFragment__MemberInjector implements MemberInjector {

    /**
     * Casts and delegates to the typed overload, so passing any other type throws
     * ClassCastException.
     */
    @Override
    public void inject(Object target, Scope scope) {
        inject(((com.jalveno.app.ui.feature.explore.watchlist.ui.ExploreWatchlistFragment) target), scope);
    }

    public void inject(com.jalveno.app.ui.feature.explore.watchlist.ui.ExploreWatchlistFragment target, Scope scope) {
        target.scope = scope.getInstance(Scope.class);
    }

}
