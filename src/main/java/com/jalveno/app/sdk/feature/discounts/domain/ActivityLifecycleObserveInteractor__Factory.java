package com.jalveno.app.sdk.feature.discounts.domain;

import com.jalveno.app.sdk.feature.discounts.domain.redux.DiscountsReduxStore;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates ActivityLifecycleObserveInteractor around DiscountsReduxStore, the same store type that
 * DiscountsFeatureImpl__Factory passes to DiscountsFeatureImpl.
 */
public final class ActivityLifecycleObserveInteractor__Factory implements a_2 {
  @Override public ActivityLifecycleObserveInteractor createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    return new ActivityLifecycleObserveInteractor(
      (DiscountsReduxStore) targetScope.b(DiscountsReduxStore.class)
    );
  }

  /**
   * Identity scope mapping.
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
