/*
 * Creates an OnboardingAbTestInteractor for Toothpick, resolving its six dependencies from the
 * scope chosen by getTargetScope: a named log tag, the coroutine scope, the onboarding repository,
 * languages, the random value interactor and app events. No instance is kept between calls, since
 * every annotation flag reports false.
 */
package com.jalveno.app.sdk.feature.ab.domain;

import toothpick.Scope;
import toothpick.Factory;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;

public final class OnboardingAbTestInteractor__Factory implements Factory {
  @Override
  public OnboardingAbTestInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Uses the same binding name as F2CProgressBarVisibilityAbTestInteractor__Factory, so both
    // interactors read the same tag when resolved in one scope.
    String logTagName = (String) targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.ab.di.LogTagName");
    EnvCoroutineScope envCoroutineScope = (EnvCoroutineScope) targetScope.getInstance(EnvCoroutineScope.class);
    OnboardingAbTestRepository abTestRepository = (OnboardingAbTestRepository) targetScope.getInstance(OnboardingAbTestRepository.class);
    LanguagesFeature languagesFeature = (LanguagesFeature) targetScope.getInstance(LanguagesFeature.class);
    GenerateRandomValueInteractor generateRandomValueInteractor = (GenerateRandomValueInteractor) targetScope.getInstance(GenerateRandomValueInteractor.class);
    AppEventsFeature appEventFeature = (AppEventsFeature) targetScope.getInstance(AppEventsFeature.class);
    return new OnboardingAbTestInteractor(logTagName, envCoroutineScope, abTestRepository, languagesFeature, generateRandomValueInteractor, appEventFeature);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False means the interactor is not tied to a particular scope, so Toothpick may build it in
   * whichever scope asks for it.
   */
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
