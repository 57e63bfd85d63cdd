package com.jalveno.app.sdk.feature.feedback.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams;

import toothpick.Factory;
import toothpick.Scope;

/**
 * DI
 */
public final class FeedbackCheckAvailableInteractor__Factory implements Factory {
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
    public FeedbackCheckAvailableInteractor createInstance(Scope scope) {
        Scope targetContainerScope = getTargetScope(scope);
        // The log tag comes through a with the LogTagName literal shared with the worker and
        // submit interactor factories; keep it identical across them. The other four arguments go
        // through getInstance by type, in constructor order.
        return new FeedbackCheckAvailableInteractor(targetContainerScope.getInstance(String.class, "com.jalveno.app.sdk.feature.feedback.di.LogTagName"),
                targetContainerScope.getInstance(EnvCoroutineScope.class),
                targetContainerScope.getInstance(FeedbackAvailableRepository.class),
                targetContainerScope.getInstance(FeedbackWorkManagerRepository.class),
                targetContainerScope.getInstance(FeedbackParams.class));
    }
}
