package com.jalveno.app.sdk.feature.questionnaire;

import com.jalveno.app.sdk.feature.questionnaire.domain.interactor.QuestionnaireInteractor;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds QuestionnaireFeatureImpl with its single dependency. No singleton, scope or releasable
 * flags are reported.
 */
public final class QuestionnaireFeatureImpl__Factory implements a_2 {
  @Override
  public QuestionnaireFeatureImpl createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    // Requested by class. If the returned value is not a QuestionnaireInteractor, the cast throws
    // ClassCastException here.
    QuestionnaireInteractor questionnaireInteractor = (QuestionnaireInteractor) targetScope.b(QuestionnaireInteractor.class);
    return new QuestionnaireFeatureImpl(questionnaireInteractor);
  }

  @Override
  public h_2 getTargetScope(h_2 scope) {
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
