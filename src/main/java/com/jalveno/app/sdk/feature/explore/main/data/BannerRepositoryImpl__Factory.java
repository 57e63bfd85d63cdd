/*
 * Builds BannerRepositoryImpl by passing it the Android Context bound in the requesting scope.
 */
package com.jalveno.app.sdk.feature.explore.main.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class BannerRepositoryImpl__Factory implements Factory<BannerRepositoryImpl> {
  @Override
  public BannerRepositoryImpl createInstance(Scope scope) {
    Scope scope_local = getTargetScope(scope);
    // The Context is whatever the scope or its parents bind to Context.class; nothing here chooses
    // between an application and an activity context.
    return new BannerRepositoryImpl(
        scope_local.getInstance(Context.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
