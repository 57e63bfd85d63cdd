/*
 * Builds FeedbackFormSubmitWorker for Toothpick from five values in the requesting scope:
 * WorkerParameters, a named log-tag String, a Context, a ResourceReader and a
 * FeedbackSubmitRepository. Nothing is cached, so each injection produces a new worker.
 */
package com.jalveno.app.sdk.feature.feedback.data.task;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.feature.feedback.data.FeedbackSubmitRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * DI
 */
public final class FeedbackFormSubmitWorker__Factory implements Factory {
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
    public FeedbackFormSubmitWorker createInstance(Scope scope) {
        Scope targetContainerScope = getTargetScope(scope);
        // The String is fetched by name, not just by type, so the scope must hold a String binding
        // under the LogTagName key. The submit interactor factory uses the same key, so rename it
        // in both places at once.
        return new FeedbackFormSubmitWorker(targetContainerScope.getInstance(WorkerParameters.class),
                targetContainerScope.getInstance(String.class, "com.jalveno.app.sdk.feature.feedback.di.LogTagName"),
                targetContainerScope.getInstance(Context.class),
                targetContainerScope.getInstance(ResourceReader.class),
                targetContainerScope.getInstance(FeedbackSubmitRepository.class));
    }
}
