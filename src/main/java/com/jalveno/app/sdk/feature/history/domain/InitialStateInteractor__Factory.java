/*
 * Creates InitialStateInteractor for Toothpick, giving it the HistoryParams bound in the scope.
 */
package com.jalveno.app.sdk.feature.history.domain;

import com.jalveno.app.sdk.api.history.storage.HistoryParams;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory<InitialStateInteractor> {
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public final InitialStateInteractor createInstance(Scope scope) {
        // HistoryParams is fetched under the HistoryParamsName qualifier, so an unnamed
        // HistoryParams binding would not satisfy it; the value comes straight from the scope
        // passed in, since getTargetScope returns its argument.
        return new InitialStateInteractor(getTargetScope(scope).getInstance(HistoryParams.class, "com.jalveno.app.sdk.feature.history.di.HistoryParamsName"));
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
