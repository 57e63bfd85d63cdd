/*
 * Makes FeedbackCommentViewModelImpl for Toothpick by resolving a ResourceReader and the comment
 * widget params from the given scope, then passing both to the constructor. Every annotation flag
 * is false, so no target scope is pinned and instances are not cached as singletons.
 */
package com.jalveno.app.widget.feedback.comment.ui;

import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.widget.feedback.comment.FeedbackCommentWidgetParams;

import toothpick.Factory;
import toothpick.Scope;

public final class FeedbackCommentViewModelImpl__Factory implements Factory {
  @Override
  public FeedbackCommentViewModelImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ResourceReader resourceReader = targetScope.getInstance(ResourceReader.class);
    FeedbackCommentWidgetParams params = targetScope.getInstance(FeedbackCommentWidgetParams.class);
    return new FeedbackCommentViewModelImpl(resourceReader, params);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument keeps resolution in the caller's scope rather than a named one.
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
