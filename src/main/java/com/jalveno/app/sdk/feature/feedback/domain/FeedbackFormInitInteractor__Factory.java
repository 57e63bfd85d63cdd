package com.jalveno.app.sdk.feature.feedback.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams;

import mb0.a_2;
import mb0.h_2;

/**
 * DI
 */
public final class FeedbackFormInitInteractor__Factory implements a_2 {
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
    public FeedbackFormInitInteractor createInstance(h_2 scope) {
        h_2 targetContainerScope = getTargetScope(scope);
        // Only EnvCoroutineScope and FeedbackParams are passed; unlike
        // FeedbackCheckAvailableInteractor__Factory, no log tag is requested. getTargetScope
        // returns scope unchanged, so both b calls go to the caller's scope.
        return new FeedbackFormInitInteractor((EnvCoroutineScope) targetContainerScope.b(EnvCoroutineScope.class),
                (FeedbackParams) targetContainerScope.b(FeedbackParams.class));
    }
}
