package com.jalveno.app.sdk.feature.questionnaire.data.repository;

import android.content.Context;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds QuestionnaireDataRepositoryImpl from an Android Context taken from the scope. All flag
 * methods return false.
 */
public final class QuestionnaireDataRepositoryImpl__Factory implements a_2 {
  @Override
  public QuestionnaireDataRepositoryImpl createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    // Requested by the Context class itself, not by any subclass.
    Context context = (Context) targetScope.b(Context.class);
    return new QuestionnaireDataRepositoryImpl(context);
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
