/*
 * Builds an InAppReviewReduxStore for a Toothpick scope by taking its four collaborators from that
 * scope and passing them to the constructor. Every annotation query returns false and the target
 * scope is the scope passed in, so Toothpick builds a new store for each request instead of
 * caching one.
 */
package com.jalveno.app.sdk.feature.inappreview.domain.redux;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.inappreview.domain.InAppReviewInteractor;
import com.jalveno.app.sdk.feature.inappreview.domain.InitialStateInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class InAppReviewReduxStore__Factory implements Factory {
    /**
     * Returning the given scope unchanged means dependencies come from whichever scope made the
     * request, not from a root or named scope.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * The five has...Annotation methods all return false, so Toothpick finds no singleton,
     * releasable or scope annotation to honour and does not cache the instance.
     */
    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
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
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public InAppReviewReduxStore createInstance(Scope scope) {
        Scope scope0 = getTargetScope(scope);
        Object param1 = scope0.getInstance(InitialStateInteractor.class);
        Object param2 = scope0.getInstance(Dispatchers.class);
        // This String is looked up by its qualifier name, so a plain String binding will not do;
        // the binding must carry exactly this name.
        Object param3 = scope0.getInstance(String.class, "com.jalveno.app.sdk.feature.inappreview.di.LogTagName");
        Object param4 = scope0.getInstance(InAppReviewInteractor.class);
        return new InAppReviewReduxStore((InitialStateInteractor) param1, (Dispatchers) param2, (String) param3, (InAppReviewInteractor) param4);
    }
}
