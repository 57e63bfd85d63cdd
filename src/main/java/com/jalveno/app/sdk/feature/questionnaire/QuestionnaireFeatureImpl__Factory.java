/*
 * Builds a QuestionnaireFeatureImpl for Toothpick from a single QuestionnaireInteractor taken from
 * the requesting scope. The class implements the raw Factory type, so createInstance declares the
 * concrete return type with no type argument. All annotation flags are false, so each resolution
 * makes a new feature object.
 */
package com.jalveno.app.sdk.feature.questionnaire;

import com.jalveno.app.sdk.feature.questionnaire.domain.interactor.QuestionnaireInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class QuestionnaireFeatureImpl__Factory implements Factory {
  @Override
  public QuestionnaireFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Requested by class. If the returned value is not a QuestionnaireInteractor, the assignment
    // throws ClassCastException here.
    QuestionnaireInteractor questionnaireInteractor = targetScope.getInstance(QuestionnaireInteractor.class);
    return new QuestionnaireFeatureImpl(questionnaireInteractor);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The interactor is looked up in the caller's scope, so its own dependencies must be reachable
    // from there.
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
