/*
 * Provides FeedbackFormSubmitTaskManager to Toothpick from a single Android Context dependency,
 * looked up in the requesting scope.
 */
package com.jalveno.app.sdk.feature.feedback.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class FeedbackFormSubmitTaskManager__Factory implements Factory {
    /**
     * The four singleton and releasable flags are all false, so Toothpick calls createInstance
     * afresh on each injection rather than reusing an object.
     */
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

    /**
     * This is an identity mapping, so lookups happen in the same scope the caller passed in.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public FeedbackFormSubmitTaskManager createInstance(Scope scope) {
        // A new task manager per call, built only from a Context; a value of another type throws
        // ClassCastException.
        return new FeedbackFormSubmitTaskManager(getTargetScope(scope).getInstance(Context.class));
    }
}
