/*
 * Builds a WtpExperimentInteractor for Toothpick from a repository, a named log-tag string and an
 * EnvCoroutineScope, all resolved from the scope given to createInstance, with no caching of the
 * result.
 */
package com.jalveno.app.sdk.feature.exchange.wtp.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class WtpExperimentInteractor__Factory implements Factory<WtpExperimentInteractor> {
  @Override
  public  WtpExperimentInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // This is looked up by WtpExperimentRepository rather than WtpExperimentRepositoryImpl, so
    // whichever binding the scope holds for that type decides which object is passed.
    WtpExperimentRepository repository = scope.getInstance(WtpExperimentRepository.class);
    // This qualifier differs from the one the discounts store factory uses, so the two features
    // can be given separate tags.
    String logTag = scope.getInstance(String.class, "com.jalveno.app.sdk.feature.exchange.wtp.di.LogTagName");
    EnvCoroutineScope envCoroutineScope = scope.getInstance(EnvCoroutineScope.class);
    WtpExperimentInteractor instance = new WtpExperimentInteractor(repository, logTag, envCoroutineScope);
    return instance;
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

  @Override
  public  Scope getTargetScope(Scope scope) {
    return scope;
  }
}
