/*
 * Builds UserWelcomeBonusFeatureImpl for Toothpick by resolving a UserWelcomeBonusInteractor from
 * the given scope and passing it to the constructor. UserWelcomeBonusInteractor__Factory also
 * builds a new object on each call and asks for no caching, so each feature made here gets its own
 * interactor unless a binding in the scope caches one.
 */
package com.jalveno.app.sdk.feature.welcomebonus;

import com.jalveno.app.sdk.feature.welcomebonus.domain.UserWelcomeBonusInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class UserWelcomeBonusFeatureImpl__Factory implements Factory {
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public UserWelcomeBonusFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserWelcomeBonusInteractor parentScopeInstance0 = targetScope.getInstance(UserWelcomeBonusInteractor.class);
    return new UserWelcomeBonusFeatureImpl(
        parentScopeInstance0
    );
  }
}
