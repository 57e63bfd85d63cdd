/*
 * Lets Toothpick build an ApiProvider by resolving an ApiFactory from the requesting scope and
 * handing it to the constructor. Because every annotation query returns false, the provider is
 * unscoped and a new one is created each time it is requested.
 */
package com.jalveno.app.sdk.feature.processing.data.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory {
  @Override public ApiProvider createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    return new ApiProvider(targetScope.getInstance(ApiFactory.class));
  }

  /**
   * No scope redirection: the ApiFactory lookup uses the scope passed in.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }


  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
}
