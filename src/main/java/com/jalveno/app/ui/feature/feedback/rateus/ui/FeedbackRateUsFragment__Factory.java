/*
 * Toothpick factory for FeedbackRateUsFragment: createInstance constructs the fragment with its
 * no-argument constructor, then hands it to FeedbackRateUsFragment__MemberInjector, which fills
 * its scope field from the requesting scope.
 */
package com.jalveno.app.ui.feature.feedback.rateus.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FeedbackRateUsFragment__Factory implements Factory {
  /**
   * One injector is shared by every createInstance call on this factory.
   */
  private MemberInjector memberInjector = new FeedbackRateUsFragment__MemberInjector();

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
  public FeedbackRateUsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FeedbackRateUsFragment feedbackRateUsFragment = new FeedbackRateUsFragment();
    // Injection runs after construction, so the constructor cannot rely on scope being set.
    memberInjector.inject(feedbackRateUsFragment, targetScope);
    return feedbackRateUsFragment;
  }
}
