/*
 * Builds HistoryDownloadRepositoryImpl for Toothpick from a download API, a CriticalErrorHandler,
 * Dispatchers and a named log tag, all resolved from the scope handed to createInstance. It
 * follows the shape of the history-data repository factory but uses a different API type and tag
 * qualifier.
 */
package com.jalveno.app.sdk.feature.history.download.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.history.download.data.network.HistoryDownloadApi;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryDownloadRepositoryImpl__Factory implements Factory<HistoryDownloadRepositoryImpl> {
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public final HistoryDownloadRepositoryImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The tag uses the download feature's LogTagName qualifier, a different key from the data
        // feature's, so the two repositories can receive separate strings.
        return new HistoryDownloadRepositoryImpl(targetScope.getInstance(HistoryDownloadApi.class), targetScope.getInstance(CriticalErrorHandler.class), targetScope.getInstance(Dispatchers.class), targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.history.download.di.LogTagName"));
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
