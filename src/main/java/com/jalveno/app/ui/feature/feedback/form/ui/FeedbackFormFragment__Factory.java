/*
 * Builds FeedbackFormFragment for Toothpick by calling its no-argument constructor and then
 * injecting its fields through FeedbackFormFragment__MemberInjector, using the same scope.
 */
package com.jalveno.app.ui.feature.feedback.form.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FeedbackFormFragment__Factory implements Factory {

    /**
     * One injector per factory, shared by every fragment this factory creates.
     */
    private MemberInjector memberInjector;

    public FeedbackFormFragment__Factory() {
        this.memberInjector = new com.jalveno.app.ui.feature.feedback.form.ui.FeedbackFormFragment__MemberInjector();
    }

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
     * Injection happens after the constructor returns, so field values are not yet set while the
     * constructor runs. Each call returns a new fragment.
     */
    @Override
    public com.jalveno.app.ui.feature.feedback.form.ui.FeedbackFormFragment createInstance(Scope targetScope) {
        var tmpScope = getTargetScope(targetScope);
        var instance = new com.jalveno.app.ui.feature.feedback.form.ui.FeedbackFormFragment();
        this.memberInjector.inject(instance, tmpScope);
        return instance;
    }

}
