/*
 * Assembles FeedbackRateViewModelImpl for Toothpick from eight dependencies looked up in the scope
 * passed to createInstance. They are the feedback feature factory, two feedback UI features, the
 * top-flow UI feature, the config, rate-us and app events features, and the rate widget params.
 * The factory holds no state, and all five annotation queries answer false, so it asks for no
 * scope binding and no singleton or releasable handling.
 */
package com.jalveno.app.widget.feedback.rate.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.config.ConfigFeature;
import com.jalveno.app.sdk.api.rateus.RateUsFeature;
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory;
import com.jalveno.app.ui.api.feedback.form.UiFeedbackFormFeature;
import com.jalveno.app.ui.api.feedback.rateus.UiFeedbackRateUsFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.jalveno.app.widget.feedback.rate.FeedbackRateWidgetParams;

import toothpick.Factory;
import toothpick.Scope;

public final class FeedbackRateViewModelImpl__Factory implements Factory {
  @Override
  public FeedbackRateViewModelImpl createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so every lookup below resolves from the caller's
    // scope.
    Scope targetScope = getTargetScope(scope);
    FeedbackFeatureFactory feedbackFeatureFactory = targetScope.getInstance(FeedbackFeatureFactory.class);
    UiFeedbackFormFeature feedbackFormFeature = targetScope.getInstance(UiFeedbackFormFeature.class);
    FeedbackRateWidgetParams params = targetScope.getInstance(FeedbackRateWidgetParams.class);
    UiTopFlowFeature topFlowFeature = targetScope.getInstance(UiTopFlowFeature.class);
    UiFeedbackRateUsFeature feedbackRateUsFeature = targetScope.getInstance(UiFeedbackRateUsFeature.class);
    ConfigFeature configFeature = targetScope.getInstance(ConfigFeature.class);
    RateUsFeature rateUsFeature = targetScope.getInstance(RateUsFeature.class);
    AppEventsFeature appEventsFeature = targetScope.getInstance(AppEventsFeature.class);
    // Constructor arguments follow the lookup order exactly. The eight types are distinct, so a
    // mismatched order would not compile.
    return new FeedbackRateViewModelImpl(feedbackFeatureFactory, feedbackFormFeature, params, topFlowFeature,
        feedbackRateUsFeature, configFeature, rateUsFeature, appEventsFeature);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
