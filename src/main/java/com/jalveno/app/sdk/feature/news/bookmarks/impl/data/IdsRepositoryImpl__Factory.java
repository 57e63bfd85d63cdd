/*
 * Builds IdsRepositoryImpl for toothpick by resolving its network API, critical error handler and
 * dispatchers from the given scope, then calling the constructor once per request. It has the same
 * shape as ListRepositoryImpl__Factory and differs only in the API type and the class built, so a
 * change to this repository's constructor needs a matching edit here.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.news.bookmarks.impl.data.network.IdsApi;

import toothpick.Factory;
import toothpick.Scope;

public final class IdsRepositoryImpl__Factory implements Factory {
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
    public IdsRepositoryImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The argument order follows the constructor: API, error handler, dispatchers.
        return new IdsRepositoryImpl(targetScope.getInstance(IdsApi.class), targetScope.getInstance(CriticalErrorHandler.class), targetScope.getInstance(Dispatchers.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
