/*
 * Lets Toothpick construct an ApiProvider by fetching the ApiFactory from the supplied scope. All
 * annotation flags are false and getTargetScope returns its argument unchanged, so each request
 * yields a new ApiProvider resolved against that same scope.
 */
package com.jalveno.app.sdk.feature.alerts.di;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory<ApiProvider> {

  @Override
  public ApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new ApiProvider(
      targetScope.getInstance(com.jalveno.app.base.data.api.ApiFactory.class)
    );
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
