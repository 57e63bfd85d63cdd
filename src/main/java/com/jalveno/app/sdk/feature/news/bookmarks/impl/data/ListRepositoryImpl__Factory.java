/*
 * Builds ListRepositoryImpl for toothpick: the caller's scope, returned as is by getTargetScope,
 * supplies the list network API, the critical error handler and the dispatchers, which go straight
 * into the constructor.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.ListApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ListRepositoryImpl__Factory implements Factory {
    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public ListRepositoryImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Any change to the repository constructor's parameters must be mirrored here, because the
        // getInstance results are matched to it by position and evaluated left to right; every
        // call yields a new repository.
        return new ListRepositoryImpl(targetScope.getInstance(ListApi.class), targetScope.getInstance(CriticalErrorHandler.class), targetScope.getInstance(Dispatchers.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
