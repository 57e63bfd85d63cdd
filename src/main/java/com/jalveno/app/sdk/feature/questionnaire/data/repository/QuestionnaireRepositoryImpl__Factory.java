/*
 * Builds a QuestionnaireRepositoryImpl for Toothpick from seven values in the requesting scope: an
 * ActivityContextHolder, a ResourceReader, the questionnaire log tag, an EnvCoroutineScope, the
 * auth-data and device-id features, and Dispatchers. The lookups run in constructor order, and the
 * first one that fails stops creation before any later lookup runs. No annotation flag is set, so
 * every resolution produces a fresh repository.
 */
package com.jalveno.app.sdk.feature.questionnaire.data.repository;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class QuestionnaireRepositoryImpl__Factory implements Factory {
  @Override
  public QuestionnaireRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ActivityContextHolder activityContextHolder = targetScope.getInstance(ActivityContextHolder.class);
    ResourceReader resourceReader = targetScope.getInstance(ResourceReader.class);
    // This key names the questionnaire feature's tag binding, separate from the promos key, so the
    // two features can receive different tag strings.
    String logTag = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.questionnaire.di.LogTagName");
    EnvCoroutineScope envCoroutineScope = targetScope.getInstance(EnvCoroutineScope.class);
    AuthDataFeature authDataFeature = targetScope.getInstance(AuthDataFeature.class);
    DeviceIdFeature deviceIdFeature = targetScope.getInstance(DeviceIdFeature.class);
    Dispatchers dispatchers = targetScope.getInstance(Dispatchers.class);
    // The seven arguments are positional, so reordering the constructor's parameters requires the
    // same change here.
    return new QuestionnaireRepositoryImpl(activityContextHolder, resourceReader, logTag, envCoroutineScope, authDataFeature, deviceIdFeature, dispatchers);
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
