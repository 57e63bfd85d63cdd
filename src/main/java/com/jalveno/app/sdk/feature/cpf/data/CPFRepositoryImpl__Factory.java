/*
 * Builds a CPFRepositoryImpl for Toothpick and supplies it with the Android Context bound in the
 * caller's scope.
 */
package com.jalveno.app.sdk.feature.cpf.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class CPFRepositoryImpl__Factory implements Factory<CPFRepositoryImpl> {
  @Override
  public CPFRepositoryImpl createInstance(Scope scope) {
    // Context is the only dependency. All annotation flags return false, so Toothpick gives the
    // repository no singleton or scope handling of its own.
    return new CPFRepositoryImpl(getTargetScope(scope).getInstance(Context.class));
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
