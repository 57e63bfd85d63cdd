/*
 * Assembles a ProcessingBaseViewModel from six dependencies that Toothpick resolves in the
 * requesting scope. These are four feature interfaces, a FlowRouter and a String picked out by
 * name. The lookups run in constructor-argument order and feed straight into the constructor. A
 * new view model comes out of each createInstance call.
 */
package com.jalveno.app.features.processing.ui.base;

import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.kyc.KycFeature;
import com.jalveno.app.sdk.api.processing.ProcessingFeature;
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ProcessingBaseViewModel__Factory implements Factory<ProcessingBaseViewModel> {
  @Override
  public ProcessingBaseViewModel createInstance(Scope scope) {
    // The target scope is computed once and reused for all six lookups, so they resolve against
    // the same scope.
    Scope targetScope = getTargetScope(scope);
    AuthLoginFeature authLoginFeature = targetScope.getInstance(AuthLoginFeature.class);
    FeedbackFeatureFactory feedbackFeatureFactory = targetScope.getInstance(FeedbackFeatureFactory.class);
    KycFeature kycFeature = targetScope.getInstance(KycFeature.class);
    ProcessingFeature processingFeature = targetScope.getInstance(ProcessingFeature.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    // A plain String can only be told apart by its name, so a binding must exist under exactly
    // this name; renaming either side breaks the lookup.
    String transactionIdName = targetScope.getInstance(String.class, "com.jalveno.app.features.processing.ui.flow.TransactionIdName");
    // The argument order must match the constructor's parameter order exactly.
    return new ProcessingBaseViewModel(authLoginFeature, feedbackFeatureFactory, kycFeature, processingFeature, flowRouter, transactionIdName);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
