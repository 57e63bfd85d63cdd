/*
 * Assembles UserWelcomeBonusInteractor for Toothpick from six scope lookups: a named String, the
 * environment coroutine scope, the welcome-bonus repository, and the device-id, A/B-test and
 * discounts features. They are passed to the constructor in that order, and a new interactor is
 * built on every createInstance call.
 */
package com.jalveno.app.sdk.feature.welcomebonus.domain;

import com.jalveno.app.sdk.api.ab.AbTestsFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.sdk.api.discounts.DiscountsFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class UserWelcomeBonusInteractor__Factory implements Factory {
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

  @Override public UserWelcomeBonusInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The plain String type is looked up by name, so only a binding registered under this exact
    // name matches. An unnamed String binding is not used here, and a name changed on either side
    // breaks resolution at runtime.
    String parentScopeInstance0 = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.welcomebonus.di.LogTagName");
    EnvCoroutineScope parentScopeInstance1 = targetScope.getInstance(EnvCoroutineScope.class);
    // This dependency is requested by its repository interface, so the scope must bind
    // UserWelcomeBonusRepository to some implementation.
    UserWelcomeBonusRepository parentScopeInstance2 = targetScope.getInstance(UserWelcomeBonusRepository.class);
    DeviceIdFeature parentScopeInstance3 = targetScope.getInstance(DeviceIdFeature.class);
    AbTestsFeature parentScopeInstance4 = targetScope.getInstance(AbTestsFeature.class);
    DiscountsFeature parentScopeInstance5 = targetScope.getInstance(DiscountsFeature.class);
    return new UserWelcomeBonusInteractor(
        parentScopeInstance0,
        parentScopeInstance1,
        parentScopeInstance2,
        parentScopeInstance3,
        parentScopeInstance4,
        parentScopeInstance5
    );
  }
}
