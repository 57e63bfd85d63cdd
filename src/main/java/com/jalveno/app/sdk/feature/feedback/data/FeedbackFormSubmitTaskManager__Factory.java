package com.jalveno.app.sdk.feature.feedback.data;

import android.content.Context;

import mb0.a_2;
import mb0.h_2;

/**
 * No annotation flags are set, and getTargetScope passes the scope through as is.
 */
public final class FeedbackFormSubmitTaskManager__Factory implements a_2 {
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
    public FeedbackFormSubmitTaskManager createInstance(h_2 scope) {
        // A new task manager per call, built only from a Context; a value of another type fails
        // the cast.
        return new FeedbackFormSubmitTaskManager((Context) getTargetScope(scope).b(Context.class));
    }
}
