/*
 * Creates a QuestionnaireOurFirstHelloViewModelImpl by resolving a QuestionnaireFeature and
 * Dispatchers from the given scope and passing them to its constructor. Every flag method returns
 * false and getTargetScope returns its argument, so each request builds a new instance in the
 * caller's scope.
 */
package com.jalveno.app.widget.questionnaire.ui;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class QuestionnaireOurFirstHelloViewModelImpl__Factory implements Factory {
  @Override
  public QuestionnaireOurFirstHelloViewModelImpl createInstance(Scope scope) {
    Scope scope2 = getTargetScope(scope);
    // The argument order must match the constructor: the feature comes first, then dispatchers.
    QuestionnaireFeature questionnaireFeature = scope2.getInstance(QuestionnaireFeature.class);
    Dispatchers dispatchers = scope2.getInstance(Dispatchers.class);
    return new QuestionnaireOurFirstHelloViewModelImpl(questionnaireFeature, dispatchers);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
