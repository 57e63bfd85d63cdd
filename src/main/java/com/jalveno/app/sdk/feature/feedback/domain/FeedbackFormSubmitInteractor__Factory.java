package com.jalveno.app.sdk.feature.feedback.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.rateus.RateUsFeature;

import mb0.a_2;
import mb0.h_2;

/**
 * DI
 */
public final class FeedbackFormSubmitInteractor__Factory implements a_2 {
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
    public FeedbackFormSubmitInteractor createInstance(h_2 scope) {
        h_2 targetContainerScope = getTargetScope(scope);
        // The log tag is taken by the same LogTagName literal as the worker and check interactor
        // factories. EnvCoroutineScope, FeedbackWorkManagerRepository and RateUsFeature follow by
        // type, in the constructor's parameter order.
        return new FeedbackFormSubmitInteractor((String) targetContainerScope.a(String.class, "com.jalveno.app.sdk.feature.feedback.di.LogTagName"),
                (EnvCoroutineScope) targetContainerScope.b(EnvCoroutineScope.class),
                (FeedbackWorkManagerRepository) targetContainerScope.b(FeedbackWorkManagerRepository.class),
                (RateUsFeature) targetContainerScope.b(RateUsFeature.class));
    }
}
