/*
 * Creates a QuestionnaireViewModelImpl from the same two dependencies as the sibling hello
 * factory, a QuestionnaireFeature and Dispatchers, both resolved from the scope passed in. No
 * annotation flag is set, so nothing is cached and each call constructs a new view model.
 */
package com.jalveno.app.widget.questionnaire.ui;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class QuestionnaireViewModelImpl__Factory implements Factory {
  @Override
  public QuestionnaireViewModelImpl createInstance(Scope scope) {
    // The target scope is the incoming scope itself, so lookups see exactly the caller's bindings.
    Scope scope2 = getTargetScope(scope);
    QuestionnaireFeature questionnaireFeature = scope2.getInstance(QuestionnaireFeature.class);
    Dispatchers dispatchers = scope2.getInstance(Dispatchers.class);
    return new QuestionnaireViewModelImpl(questionnaireFeature, dispatchers);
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
