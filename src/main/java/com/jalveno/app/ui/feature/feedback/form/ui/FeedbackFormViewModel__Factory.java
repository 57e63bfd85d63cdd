/*
 * Builds FeedbackFormViewModel from five scope lookups: the feedback feature factory, the screen
 * parameters, the flow router, app events and auth login. No scope or singleton flags are set, so
 * each request creates a new view model.
 */
package com.jalveno.app.ui.feature.feedback.form.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class FeedbackFormViewModel__Factory implements Factory {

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
     * The screen parameters come from the scope like the other dependencies, so the scope in use
     * must be able to supply FeedbackFormScreenParams when this runs. Arguments are resolved left
     * to right in the constructor's parameter order, and a lookup that throws stops the later
     * lookups and the constructor call.
     */
    @Override
    public com.jalveno.app.ui.feature.feedback.form.ui.FeedbackFormViewModel createInstance(Scope targetScope) {
        var tmpScope = getTargetScope(targetScope);
        return new com.jalveno.app.ui.feature.feedback.form.ui.FeedbackFormViewModel(tmpScope.getInstance(FeedbackFeatureFactory.class), tmpScope.getInstance(com.jalveno.app.ui.feature.feedback.form.ui.FeedbackFormScreenParams.class), tmpScope.getInstance(FlowRouter.class), tmpScope.getInstance(AppEventsFeature.class), tmpScope.getInstance(AuthLoginFeature.class));
    }

}
