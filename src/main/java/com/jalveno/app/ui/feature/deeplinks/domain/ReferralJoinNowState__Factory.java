/*
 * Builds ReferralJoinNowState for Toothpick: createInstance resolves a Context from the given
 * scope and passes it to the constructor, while every annotation query answers false.
 */
package com.jalveno.app.ui.feature.deeplinks.domain;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ReferralJoinNowState__Factory implements Factory<ReferralJoinNowState> {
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

  @Override public ReferralJoinNowState createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // getTargetScope returns the scope unchanged, so the Context must be bound in that scope or a
    // parent.
    Context context = targetScope.getInstance(Context.class);
    return new ReferralJoinNowState(context);
  }
}
