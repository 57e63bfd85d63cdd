/*
 * Builds a CPFFeatureImpl for Toothpick by resolving three dependencies from one scope: the CPF
 * interactor, the session feature and an environment coroutine scope. The Toothpick Scope used for
 * injection and the EnvCoroutineScope are separate things, and only the latter is passed to the
 * constructor.
 */
package com.jalveno.app.sdk.feature.cpf;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.session.SessionFeature;
import com.jalveno.app.sdk.feature.cpf.domain.CPFInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class CPFFeatureImpl__Factory implements Factory<CPFFeatureImpl> {
  @Override
  public CPFFeatureImpl createInstance(Scope scope) {
    // The scope is resolved once and shared by all three lookups. It equals the scope passed in.
    Scope targetScope = getTargetScope(scope);
    CPFInteractor cPFInteractor = targetScope.getInstance(CPFInteractor.class);
    SessionFeature sessionFeature = targetScope.getInstance(SessionFeature.class);
    // The coroutine scope comes from whatever the injection scope binds to this type.
    EnvCoroutineScope envCoroutineScope = targetScope.getInstance(EnvCoroutineScope.class);
    return new CPFFeatureImpl(cPFInteractor, sessionFeature, envCoroutineScope);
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
