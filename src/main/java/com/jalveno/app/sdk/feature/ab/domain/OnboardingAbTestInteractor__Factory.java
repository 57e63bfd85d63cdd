package com.jalveno.app.sdk.feature.ab.domain;

import di.DependencyScope;
import di.InstanceFactory;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;

/**
 * Builds the interactor from six dependencies of one scope; all has* flags are false, so nothing
 * is declared as scoped, singleton or releasable.
 */
public final class OnboardingAbTestInteractor__Factory implements InstanceFactory {
  @Override
  public OnboardingAbTestInteractor createInstance(DependencyScope scope) {
    DependencyScope targetScope = getTargetScope(scope);
    // Fetched by name qualifier rather than by type alone; the name must equal the one the String
    // was bound under.
    String logTagName = (String) targetScope.getNamedInstance(String.class, "com.jalveno.app.sdk.feature.ab.di.LogTagName");
    EnvCoroutineScope envCoroutineScope = (EnvCoroutineScope) targetScope.getInstance(EnvCoroutineScope.class);
    OnboardingAbTestRepository abTestRepository = (OnboardingAbTestRepository) targetScope.getInstance(OnboardingAbTestRepository.class);
    LanguagesFeature languagesFeature = (LanguagesFeature) targetScope.getInstance(LanguagesFeature.class);
    GenerateRandomValueInteractor generateRandomValueInteractor = (GenerateRandomValueInteractor) targetScope.getInstance(GenerateRandomValueInteractor.class);
    AppEventsFeature appEventFeature = (AppEventsFeature) targetScope.getInstance(AppEventsFeature.class);
    // Argument order differs from the F2C factory and must match this constructor's parameters.
    return new OnboardingAbTestInteractor(logTagName, envCoroutineScope, abTestRepository, languagesFeature, generateRandomValueInteractor, appEventFeature);
  }

  @Override
  public DependencyScope getTargetScope(DependencyScope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
