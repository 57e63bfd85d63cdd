package com.jalveno.app.sdk.feature.feedback.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import mb0.a_2;
import mb0.h_2;

/**
 * DI
 */
public final class SuggestedArticlesLoadInteractor__Factory implements a_2 {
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
    public SuggestedArticlesLoadInteractor createInstance(h_2 scope) {
        // One getTargetScope call serves both arguments; the result of b for
        // SuggestedArticlesRepository must be of that type, or the cast throws ClassCastException.
        h_2 targetContainerScope = getTargetScope(scope);
        return new SuggestedArticlesLoadInteractor((EnvCoroutineScope) targetContainerScope.b(EnvCoroutineScope.class),
                (SuggestedArticlesRepository) targetContainerScope.b(SuggestedArticlesRepository.class));
    }
}
