/*
 * Assembles an F2CProgressBarVisibilityAbTestInteractor for Toothpick by pulling its eight
 * collaborators from one scope, among them the progress-bar repository, remote config, languages,
 * app events and a random value interactor. createInstance calls getTargetScope once and reuses
 * that scope for every lookup. Because all five annotation flags return false, each injection gets
 * a fresh interactor rather than a cached one.
 */
package com.jalveno.app.sdk.feature.ab.domain;

import toothpick.Scope;
import toothpick.Factory;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;

public final class F2CProgressBarVisibilityAbTestInteractor__Factory implements Factory {
  @Override
  public F2CProgressBarVisibilityAbTestInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The log tag is a plain String, so it is looked up under this binding name; an unnamed
    // String.class lookup would not reach the named binding.
    String logTagName = (String) targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.ab.di.LogTagName");
    Dispatchers dispatchers = (Dispatchers) targetScope.getInstance(Dispatchers.class);
    EnvCoroutineScope appScope = (EnvCoroutineScope) targetScope.getInstance(EnvCoroutineScope.class);
    F2CProgressBarVisibilityAbTestRepository abTestRepository = (F2CProgressBarVisibilityAbTestRepository) targetScope.getInstance(F2CProgressBarVisibilityAbTestRepository.class);
    AppEventsFeature appEventFeature = (AppEventsFeature) targetScope.getInstance(AppEventsFeature.class);
    LanguagesFeature languagesFeature = (LanguagesFeature) targetScope.getInstance(LanguagesFeature.class);
    RemoteConfigFeature remoteConfig = (RemoteConfigFeature) targetScope.getInstance(RemoteConfigFeature.class);
    GenerateRandomValueInteractor generateRandomValueInteractor = (GenerateRandomValueInteractor) targetScope.getInstance(GenerateRandomValueInteractor.class);
    // Arguments follow the constructor's parameter order; adding a dependency there means adding a
    // matching lookup here too.
    return new F2CProgressBarVisibilityAbTestInteractor(logTagName, dispatchers, appScope, abTestRepository, appEventFeature, languagesFeature, remoteConfig, generateRandomValueInteractor);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
