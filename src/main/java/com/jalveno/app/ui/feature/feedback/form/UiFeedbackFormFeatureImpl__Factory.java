/*
 * Creates UiFeedbackFormFeatureImpl for Toothpick with its no-argument constructor. No scope or
 * singleton flags are set.
 */
package com.jalveno.app.ui.feature.feedback.form;

import toothpick.Factory;
import toothpick.Scope;

public final class UiFeedbackFormFeatureImpl__Factory implements Factory {

    @Override
    public Scope getTargetScope(Scope current) {
        return current;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    /**
     * Ignores targetScope, because nothing is injected into the object, and builds a new instance
     * on each call.
     */
    @Override
    public com.jalveno.app.ui.feature.feedback.form.UiFeedbackFormFeatureImpl createInstance(Scope targetScope) {
        return new com.jalveno.app.ui.feature.feedback.form.UiFeedbackFormFeatureImpl();
    }

}
