package com.jalveno.app.sdk.feature.feedback.data.task;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.feature.feedback.data.FeedbackSubmitRepository;

import mb0.a_2;
import mb0.h_2;

/**
 * DI
 */
public final class FeedbackFormSubmitWorker__Factory implements a_2 {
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

    /**
     * A new worker per call, built from five values in constructor order.
     */
    @Override
    public FeedbackFormSubmitWorker createInstance(h_2 scope) {
        h_2 targetContainerScope = getTargetScope(scope);
        // Only the String goes through a, with the LogTagName literal as second argument. The same
        // literal appears in FeedbackCheckAvailableInteractor__Factory and
        // FeedbackFormSubmitInteractor__Factory, so editing it in one file gives these factories
        // different keys.
        return new FeedbackFormSubmitWorker((WorkerParameters) targetContainerScope.b(WorkerParameters.class),
                (String) targetContainerScope.a(String.class, "com.jalveno.app.sdk.feature.feedback.di.LogTagName"),
                (Context) targetContainerScope.b(Context.class),
                (ResourceReader) targetContainerScope.b(ResourceReader.class),
                (FeedbackSubmitRepository) targetContainerScope.b(FeedbackSubmitRepository.class));
    }
}
