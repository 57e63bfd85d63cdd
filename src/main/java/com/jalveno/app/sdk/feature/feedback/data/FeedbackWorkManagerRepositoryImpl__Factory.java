package com.jalveno.app.sdk.feature.feedback.data;

import com.jalveno.app.base.data.workmanager.tasks.TaskManager;

import mb0.a_2;
import mb0.h_2;

/**
 * DI
 */
public final class FeedbackWorkManagerRepositoryImpl__Factory implements a_2 {
    /**
     * All annotation flags are false; getTargetScope returns its argument.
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

    @Override
    public h_2 getTargetScope(h_2 scope) {
        return scope;
    }

    @Override
    public FeedbackWorkManagerRepositoryImpl createInstance(h_2 scope) {
        // TaskManager is requested by type alone; each call returns a new instance, and a
        // non-TaskManager value fails the cast.
        return new FeedbackWorkManagerRepositoryImpl((TaskManager) getTargetScope(scope).b(TaskManager.class));
    }
}
