/*
 * Builds a HistoryDataRepositoryImpl for Toothpick by resolving its four constructor dependencies
 * from the scope it is handed. createInstance first asks getTargetScope which scope to use and
 * then pulls each dependency from that scope, so every binding must already be reachable there.
 */
package com.jalveno.app.sdk.feature.history.data.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.history.data.data.network.HistoryDataApi;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryDataRepositoryImpl__Factory implements Factory<HistoryDataRepositoryImpl> {
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public final HistoryDataRepositoryImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The String is matched by the LogTagName qualifier rather than by type alone, so an
        // unnamed String binding would not satisfy this lookup.
        return new HistoryDataRepositoryImpl(targetScope.getInstance(HistoryDataApi.class), targetScope.getInstance(CriticalErrorHandler.class), targetScope.getInstance(Dispatchers.class), targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.history.data.di.LogTagName"));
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
