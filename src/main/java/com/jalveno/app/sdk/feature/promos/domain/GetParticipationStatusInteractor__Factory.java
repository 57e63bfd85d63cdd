package com.jalveno.app.sdk.feature.promos.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds GetParticipationStatusInteractor from the given scope. Every flag method returns false,
 * so no singleton, scope or releasable marking is reported.
 */
public final class GetParticipationStatusInteractor__Factory implements a_2 {
  @Override
  public GetParticipationStatusInteractor createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    // Uses the same LogTagName key literal as the other promo factories.
    String logTag = (String) targetScope.a(String.class, "com.jalveno.app.sdk.feature.promos.di.LogTagName");
    SafepalRepository safepalRepository = (SafepalRepository) targetScope.b(SafepalRepository.class);
    Dispatchers dispatchers = (Dispatchers) targetScope.b(Dispatchers.class);
    return new GetParticipationStatusInteractor(logTag, safepalRepository, dispatchers);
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
