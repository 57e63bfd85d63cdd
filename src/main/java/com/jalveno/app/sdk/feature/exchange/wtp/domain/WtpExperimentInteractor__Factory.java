package com.jalveno.app.sdk.feature.exchange.wtp.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates a WtpExperimentInteractor from a repository, a named log tag and the environment
 * coroutine scope.
 */
public final class WtpExperimentInteractor__Factory implements a_2 {
  @Override
  public  WtpExperimentInteractor createInstance(h_2 scope) {
    scope = getTargetScope(scope);
    // The repository is requested by the WtpExperimentRepository interface, not by
    // WtpExperimentRepositoryImpl.
    WtpExperimentRepository repository = (WtpExperimentRepository) scope.b(WtpExperimentRepository.class);
    // Uses this feature's own LogTagName key, distinct from the discounts one.
    String logTag = (String) scope.a(String.class, "com.jalveno.app.sdk.feature.exchange.wtp.di.LogTagName");
    EnvCoroutineScope envCoroutineScope = (EnvCoroutineScope) scope.b(EnvCoroutineScope.class);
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
  public  h_2 getTargetScope(h_2 scope) {
    return scope;
  }
}
