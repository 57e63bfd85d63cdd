package com.jalveno.app.sdk.feature.feedback.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams;

import mb0.a_2;
import mb0.h_2;

/**
 * DI
 */
public final class FeedbackCheckAvailableInteractor__Factory implements a_2 {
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
    public FeedbackCheckAvailableInteractor createInstance(h_2 scope) {
        h_2 targetContainerScope = getTargetScope(scope);
        // The log tag comes through a with the LogTagName literal shared with the worker and
        // submit interactor factories; keep it identical across them. The other four arguments go
        // through b by type, in constructor order.
        return new FeedbackCheckAvailableInteractor((String) targetContainerScope.a(String.class, "com.jalveno.app.sdk.feature.feedback.di.LogTagName"),
                (EnvCoroutineScope) targetContainerScope.b(EnvCoroutineScope.class),
                (FeedbackAvailableRepository) targetContainerScope.b(FeedbackAvailableRepository.class),
                (FeedbackWorkManagerRepository) targetContainerScope.b(FeedbackWorkManagerRepository.class),
                (FeedbackParams) targetContainerScope.b(FeedbackParams.class));
    }
}
