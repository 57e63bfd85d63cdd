/*
 * Supplies Toothpick with HistoryDownloadFeatureImpl, built on the HistoryDownloadReduxStore from
 * the target scope.
 */
package com.jalveno.app.sdk.feature.history.download;

import com.jalveno.app.sdk.feature.history.download.domain.redux.HistoryDownloadReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryDownloadFeatureImpl__Factory implements Factory<HistoryDownloadFeatureImpl> {
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public final HistoryDownloadFeatureImpl createInstance(Scope scope) {
        // The store is requested by its concrete class, so the feature wraps whatever
        // HistoryDownloadReduxStore the scope yields; every annotation flag below returns false,
        // so the factory declares no singleton or scope for the feature itself.
        return new HistoryDownloadFeatureImpl(getTargetScope(scope).getInstance(HistoryDownloadReduxStore.class));
    }

    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    public boolean hasReleasableAnnotation() {
        return false;
    }

    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    public boolean hasScopeAnnotation() {
        return false;
    }

    public boolean hasSingletonAnnotation() {
        return false;
    }
}
