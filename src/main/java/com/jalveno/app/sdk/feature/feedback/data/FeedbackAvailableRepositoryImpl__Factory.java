package com.jalveno.app.sdk.feature.feedback.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.feedback.data.network.FeedbackApi;

import mb0.a_2;
import mb0.h_2;

/**
 * DI
 */
public final class FeedbackAvailableRepositoryImpl__Factory implements a_2 {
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
    public FeedbackAvailableRepositoryImpl createInstance(h_2 scope) {
        // getTargetScope is called once and its result reused for all three arguments; since it
        // returns the scope unchanged, this is the same as calling b on scope.
        h_2 targetContainerScope = getTargetScope(scope);
        // Arguments follow constructor order: FeedbackApi, CriticalErrorHandler, Dispatchers. Each
        // cast throws ClassCastException on a wrong type, while a null result passes it.
        return new FeedbackAvailableRepositoryImpl(
                (FeedbackApi) targetContainerScope.b(FeedbackApi.class),
                (CriticalErrorHandler) targetContainerScope.b(CriticalErrorHandler.class),
                (Dispatchers) targetContainerScope.b(Dispatchers.class));
    }
}
