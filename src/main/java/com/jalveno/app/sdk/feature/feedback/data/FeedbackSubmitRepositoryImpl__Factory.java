/*
 * Builds FeedbackSubmitRepositoryImpl for Toothpick from three dependencies, FeedbackApi,
 * CriticalErrorHandler and Dispatchers, each fetched by type from the requesting scope. Every
 * annotation query returns false, so a new repository is made on each injection and nothing ties
 * it to a particular scope.
 */
package com.jalveno.app.sdk.feature.feedback.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.feedback.data.network.FeedbackApi;

import toothpick.Factory;
import toothpick.Scope;

/**
 * DI
 */
public final class FeedbackSubmitRepositoryImpl__Factory implements Factory {
    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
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
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public FeedbackSubmitRepositoryImpl createInstance(Scope scope) {
        // Resolving the target scope once and reusing the local keeps all three lookups on one
        // scope. The argument order must match the constructor's parameter order.
        Scope targetContainerScope = getTargetScope(scope);
        // The local holds the unchanged scope, so all three getInstance calls go to the caller's scope; a
        // wrong type throws ClassCastException.
        return new FeedbackSubmitRepositoryImpl(
                targetContainerScope.getInstance(FeedbackApi.class),
                targetContainerScope.getInstance(CriticalErrorHandler.class),
                targetContainerScope.getInstance(Dispatchers.class));
    }
}
