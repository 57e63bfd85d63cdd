/*
 * Builds SuggestedArticlesLoadInteractor for Toothpick from an EnvCoroutineScope and whatever
 * SuggestedArticlesRepository the requesting scope binds. Nothing is cached or scoped, so each
 * injection gets its own interactor.
 */
package com.jalveno.app.sdk.feature.feedback.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

/**
 * DI
 */
public final class SuggestedArticlesLoadInteractor__Factory implements Factory {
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
    public SuggestedArticlesLoadInteractor createInstance(Scope scope) {
        // One getTargetScope call serves both arguments; the result of getInstance for
        // SuggestedArticlesRepository must be of that type, or ClassCastException is thrown.
        Scope targetContainerScope = getTargetScope(scope);
        // The repository is requested by its interface type, so the scope needs a binding from
        // SuggestedArticlesRepository to an implementation. EnvCoroutineScope comes first to match
        // the constructor's parameter order.
        return new SuggestedArticlesLoadInteractor(targetContainerScope.getInstance(EnvCoroutineScope.class),
                targetContainerScope.getInstance(SuggestedArticlesRepository.class));
    }
}
