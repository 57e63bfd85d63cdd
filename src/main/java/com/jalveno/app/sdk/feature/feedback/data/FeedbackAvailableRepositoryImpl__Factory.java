package com.jalveno.app.sdk.feature.feedback.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.feedback.data.network.FeedbackApi;

import toothpick.Factory;
import toothpick.Scope;

/**
 * DI
 */
public final class FeedbackAvailableRepositoryImpl__Factory implements Factory {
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
    public FeedbackAvailableRepositoryImpl createInstance(Scope scope) {
        // getTargetScope is called once and its result reused for all three arguments; since it
        // returns the scope unchanged, this is the same as calling getInstance on scope.
        Scope targetContainerScope = getTargetScope(scope);
        // Arguments follow constructor order: FeedbackApi, CriticalErrorHandler, Dispatchers. Each
        // lookup throws ClassCastException on a wrong type, while a null result passes.
        return new FeedbackAvailableRepositoryImpl(
                targetContainerScope.getInstance(FeedbackApi.class),
                targetContainerScope.getInstance(CriticalErrorHandler.class),
                targetContainerScope.getInstance(Dispatchers.class));
    }
}
