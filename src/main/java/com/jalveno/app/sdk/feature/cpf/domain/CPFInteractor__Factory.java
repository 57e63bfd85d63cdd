/*
 * Supplies CPFInteractor objects to Toothpick: createInstance takes the requesting scope
 * unchanged, pulls a named String and a CPFRepository from it, and hands both to the constructor.
 */
package com.jalveno.app.sdk.feature.cpf.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class CPFInteractor__Factory implements Factory {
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public CPFInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The String is resolved by type plus this exact name, so only a binding registered under that
    // name satisfies it.
    String logTag = scope.getInstance(String.class, "com.jalveno.app.sdk.feature.cpf.di.LogTagName");
    CPFRepository repository = scope.getInstance(CPFRepository.class);
    return new CPFInteractor(logTag, repository);
  }
}
