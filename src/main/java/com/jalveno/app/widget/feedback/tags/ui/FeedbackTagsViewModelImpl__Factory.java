/*
 * Provides FeedbackTagsViewModelImpl to Toothpick. It pulls only the tags widget params from the
 * given scope and hands them to the constructor. With every annotation flag false, no named scope
 * or singleton caching applies.
 */
package com.jalveno.app.widget.feedback.tags.ui;

import com.jalveno.app.widget.feedback.tags.FeedbackTagsWidgetParams;

import toothpick.Factory;
import toothpick.Scope;

public final class FeedbackTagsViewModelImpl__Factory implements Factory {
  @Override
  public FeedbackTagsViewModelImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FeedbackTagsWidgetParams params = targetScope.getInstance(FeedbackTagsWidgetParams.class);
    // A new view model is constructed on each call, and the factory keeps nothing between calls.
    return new FeedbackTagsViewModelImpl(params);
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
