/*
 * Toothpick factory for FeedbackRateUsViewModel: it resolves a FlowRouter, a RateUsFeature and an
 * InAppReviewFeature from the requesting scope and passes them, in that order, to the view model's
 * constructor. No member injection follows, and the class is reported as unscoped, so each call
 * builds a new view model.
 */
package com.jalveno.app.ui.feature.feedback.rateus.ui;

import com.jalveno.app.sdk.api.inappreview.InAppReviewFeature;
import com.jalveno.app.sdk.api.rateus.RateUsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class FeedbackRateUsViewModel__Factory implements Factory {
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public FeedbackRateUsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Dependencies are looked up one at a time before construction; the argument order must match
    // the constructor's parameter order.
    FlowRouter _flowRouter = targetScope.getInstance(FlowRouter.class);
    RateUsFeature _rateUsFeature = targetScope.getInstance(RateUsFeature.class);
    InAppReviewFeature _inAppReviewFeature = targetScope.getInstance(InAppReviewFeature.class);
    FeedbackRateUsViewModel feedbackRateUsViewModel = new FeedbackRateUsViewModel(
        _flowRouter,
        _rateUsFeature,
        _inAppReviewFeature
    );
    return feedbackRateUsViewModel;
  }
}
