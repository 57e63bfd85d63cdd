/*
 * Builds a FeedbackReduxStore for Toothpick by taking five interactors from the scope it is given
 * and passing them to the store's constructor. Every flag method returns false and getTargetScope
 * hands back its argument, so nothing here caches the store and each createInstance call builds a
 * new one.
 */
package com.jalveno.app.sdk.feature.feedback.domain.redux;

import com.jalveno.app.sdk.feature.feedback.domain.FeedbackCheckAvailableInteractor;
import com.jalveno.app.sdk.feature.feedback.domain.FeedbackFormInitInteractor;
import com.jalveno.app.sdk.feature.feedback.domain.FeedbackFormSubmitInteractor;
import com.jalveno.app.sdk.feature.feedback.domain.FeedbackInitialStateInteractor;
import com.jalveno.app.sdk.feature.feedback.domain.SuggestedArticlesLoadInteractor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class FeedbackReduxStore__Factory implements  Factory<FeedbackReduxStore> {
  @Override
  public FeedbackReduxStore createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments follow the constructor's order (initial state, check available, form init, form
    // submit, suggested articles), and each comes from the same target scope.
    return new FeedbackReduxStore(targetScope.getInstance(com.jalveno.app.sdk.feature.feedback.domain.FeedbackInitialStateInteractor.class),targetScope.getInstance(com.jalveno.app.sdk.feature.feedback.domain.FeedbackCheckAvailableInteractor.class),targetScope.getInstance(com.jalveno.app.sdk.feature.feedback.domain.FeedbackFormInitInteractor.class),targetScope.getInstance(com.jalveno.app.sdk.feature.feedback.domain.FeedbackFormSubmitInteractor.class),targetScope.getInstance(com.jalveno.app.sdk.feature.feedback.domain.SuggestedArticlesLoadInteractor.class));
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returning the argument means dependencies resolve in whichever scope asked for the store.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
