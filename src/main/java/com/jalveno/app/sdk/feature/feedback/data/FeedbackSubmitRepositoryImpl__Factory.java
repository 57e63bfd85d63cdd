package com.jalveno.app.sdk.feature.feedback.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.feedback.data.network.FeedbackApi;

import mb0.a_2;
import mb0.h_2;

/**
 * DI
 */
public final class FeedbackSubmitRepositoryImpl__Factory implements a_2 {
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
    public h_2 getTargetScope(h_2 scope) {
        return scope;
    }

    @Override
    public FeedbackSubmitRepositoryImpl createInstance(h_2 scope) {
        // Same three dependencies in the same order as FeedbackAvailableRepositoryImpl__Factory; a
        // change to one constructor signature does not carry over to the other factory.
        h_2 targetContainerScope = getTargetScope(scope);
        // The local holds the unchanged scope, so all three b calls go to the caller's scope; a
        // wrong type throws ClassCastException.
        return new FeedbackSubmitRepositoryImpl(
                (FeedbackApi) targetContainerScope.b(FeedbackApi.class),
                (CriticalErrorHandler) targetContainerScope.b(CriticalErrorHandler.class),
                (Dispatchers) targetContainerScope.b(Dispatchers.class));
    }
}
