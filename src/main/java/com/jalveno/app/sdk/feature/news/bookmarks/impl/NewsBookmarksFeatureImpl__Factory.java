/*
 * Makes the news bookmarks feature implementation for toothpick, backed by one dependency: the
 * bookmarks redux store resolved from the requesting scope.
 */
package com.jalveno.app.sdk.feature.news.bookmarks.impl;

import com.jalveno.app.sdk.feature.news.bookmarks.impl.domain.redux.NewsBookmarksReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsBookmarksFeatureImpl__Factory implements Factory {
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
    public NewsBookmarksFeatureImpl createInstance(Scope scope) {
        // With only one dependency, getTargetScope is used inline; it returns the scope passed in,
        // so the store is looked up there and a new feature wraps it on each call.
        return new NewsBookmarksFeatureImpl(getTargetScope(scope).getInstance(NewsBookmarksReduxStore.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
