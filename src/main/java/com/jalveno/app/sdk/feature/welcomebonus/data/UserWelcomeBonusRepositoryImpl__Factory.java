/*
 * Creates UserWelcomeBonusRepositoryImpl for Toothpick, giving its constructor the Android Context
 * found in the requesting scope.
 */
package com.jalveno.app.sdk.feature.welcomebonus.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class UserWelcomeBonusRepositoryImpl__Factory implements Factory {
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

  @Override public UserWelcomeBonusRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context comes from whichever scope, or parent scope, binds it; this factory does not
    // choose between an application context and an activity context.
    Context parentScopeInstance0 = targetScope.getInstance(Context.class);
    return new UserWelcomeBonusRepositoryImpl(
        parentScopeInstance0
    );
  }
}
