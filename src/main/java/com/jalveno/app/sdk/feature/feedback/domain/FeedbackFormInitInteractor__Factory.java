package com.jalveno.app.sdk.feature.feedback.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams;

import toothpick.Factory;
import toothpick.Scope;

/**
 * DI
 */
public final class FeedbackFormInitInteractor__Factory implements Factory {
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
    public FeedbackFormInitInteractor createInstance(Scope scope) {
        Scope targetContainerScope = getTargetScope(scope);
        // Only EnvCoroutineScope and FeedbackParams are passed; unlike
        // FeedbackCheckAvailableInteractor__Factory, no log tag is requested. getTargetScope
        // returns scope unchanged, so both getInstance calls go to the caller's scope.
        return new FeedbackFormInitInteractor(targetContainerScope.getInstance(EnvCoroutineScope.class),
                targetContainerScope.getInstance(FeedbackParams.class));
    }
}
