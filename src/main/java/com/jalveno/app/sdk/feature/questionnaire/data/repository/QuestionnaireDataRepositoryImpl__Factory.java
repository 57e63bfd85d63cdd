/*
 * Builds a QuestionnaireDataRepositoryImpl for Toothpick from the Android Context bound in the
 * requesting scope, which is its only dependency. Every annotation flag is false, so a new
 * repository is created on each resolution.
 */
package com.jalveno.app.sdk.feature.questionnaire.data.repository;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class QuestionnaireDataRepositoryImpl__Factory implements Factory {
  @Override
  public QuestionnaireDataRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The scope must bind Context, because Toothpick cannot construct this abstract type itself.
    Context context = targetScope.getInstance(Context.class);
    return new QuestionnaireDataRepositoryImpl(context);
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
