package com.jalveno.app.sdk.feature.deleteaccount.di;

import com.jalveno.app.base.data.api.ApiFactory;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates ApiProvider with ApiFactory as its only constructor argument.
 */
public final class ApiProvider__Factory implements a_2 {
  @Override public ApiProvider createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    return new ApiProvider(
      (ApiFactory) targetScope.b(ApiFactory.class)
    );
  }

  /**
   * The target scope is the incoming one, unchanged.
   */
  @Override public h_2 getTargetScope(h_2 scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
