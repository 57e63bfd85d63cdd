package com.jalveno.app.sdk.feature.questionnaire.data.repository;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds QuestionnaireRepositoryImpl from seven scope values. It reports no singleton, scope or
 * releasable flags.
 */
public final class QuestionnaireRepositoryImpl__Factory implements a_2 {
  @Override
  public QuestionnaireRepositoryImpl createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    ActivityContextHolder activityContextHolder = (ActivityContextHolder) targetScope.b(ActivityContextHolder.class);
    ResourceReader resourceReader = (ResourceReader) targetScope.b(ResourceReader.class);
    // Uses the questionnaire LogTagName key, not the promos key used by the promo factories.
    String logTag = (String) targetScope.a(String.class, "com.jalveno.app.sdk.feature.questionnaire.di.LogTagName");
    EnvCoroutineScope envCoroutineScope = (EnvCoroutineScope) targetScope.b(EnvCoroutineScope.class);
    AuthDataFeature authDataFeature = (AuthDataFeature) targetScope.b(AuthDataFeature.class);
    DeviceIdFeature deviceIdFeature = (DeviceIdFeature) targetScope.b(DeviceIdFeature.class);
    Dispatchers dispatchers = (Dispatchers) targetScope.b(Dispatchers.class);
    // Seven positional arguments in constructor order. The log tag sits third, between
    // ResourceReader and EnvCoroutineScope.
    return new QuestionnaireRepositoryImpl(activityContextHolder, resourceReader, logTag, envCoroutineScope, authDataFeature, deviceIdFeature, dispatchers);
  }

  @Override
  public h_2 getTargetScope(h_2 scope) {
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
