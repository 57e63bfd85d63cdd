/*
 * Creates FeedbackWorkManagerRepositoryImpl for Toothpick, passing it the TaskManager bound in the
 * scope that requests it. No caching or scope annotation is reported, so each injection gets its
 * own repository.
 */
package com.jalveno.app.sdk.feature.feedback.data;

import com.jalveno.app.base.data.workmanager.tasks.TaskManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * DI
 */
public final class FeedbackWorkManagerRepositoryImpl__Factory implements Factory {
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
     * Since hasScopeAnnotation is false, the factory does not redirect to another scope and hands
     * back the given one.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public FeedbackWorkManagerRepositoryImpl createInstance(Scope scope) {
        // TaskManager is requested by type alone; each call returns a new instance, and a
        // non-TaskManager value throws ClassCastException.
        return new FeedbackWorkManagerRepositoryImpl(getTargetScope(scope).getInstance(TaskManager.class));
    }
}
