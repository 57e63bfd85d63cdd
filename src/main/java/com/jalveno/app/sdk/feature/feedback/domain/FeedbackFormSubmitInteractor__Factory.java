/*
 * Creates FeedbackFormSubmitInteractor for Toothpick, pulling a named log tag, an
 * EnvCoroutineScope, a FeedbackWorkManagerRepository and a RateUsFeature from the requesting
 * scope. Each injection gets a fresh interactor, as no singleton or scope flag is set.
 */
package com.jalveno.app.sdk.feature.feedback.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.rateus.RateUsFeature;

import toothpick.Factory;
import toothpick.Scope;

/**
 * DI
 */
public final class FeedbackFormSubmitInteractor__Factory implements Factory {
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
    public FeedbackFormSubmitInteractor createInstance(Scope scope) {
        Scope targetContainerScope = getTargetScope(scope);
        // The first argument uses the same LogTagName key as FeedbackFormSubmitWorker__Factory, so
        // one String binding serves both. The remaining three values are looked up by type, in
        // constructor order.
        return new FeedbackFormSubmitInteractor(targetContainerScope.getInstance(String.class, "com.jalveno.app.sdk.feature.feedback.di.LogTagName"),
                targetContainerScope.getInstance(EnvCoroutineScope.class),
                targetContainerScope.getInstance(FeedbackWorkManagerRepository.class),
                targetContainerScope.getInstance(RateUsFeature.class));
    }
}
