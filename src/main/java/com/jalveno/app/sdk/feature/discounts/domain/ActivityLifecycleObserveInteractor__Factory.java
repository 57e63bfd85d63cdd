/*
 * Supplies Toothpick with ActivityLifecycleObserveInteractor, wiring it to the DiscountsReduxStore
 * from the given scope. This is the same store type the discounts feature receives. getTargetScope
 * returns the scope unchanged and all five flags are false.
 */
package com.jalveno.app.sdk.feature.discounts.domain;

import com.jalveno.app.sdk.feature.discounts.domain.redux.DiscountsReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityLifecycleObserveInteractor__Factory implements Factory {
  @Override public ActivityLifecycleObserveInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // No name qualifier is used, so the unnamed DiscountsReduxStore binding is the one resolved.
    return new ActivityLifecycleObserveInteractor(
      targetScope.getInstance(DiscountsReduxStore.class)
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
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
