/*
 * Supplies an ApiProvider to Toothpick, built from the ApiFactory found in the given scope.
 * Because every annotation flag is false, nothing here asks for the result to be cached.
 */
package com.jalveno.app.sdk.feature.accountinfo.di;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ApiProvider__Factory implements Factory<ApiProvider> {
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The caller's scope is used unchanged, so the ApiFactory comes from whatever that scope
   * resolves for that type.
   */
  @Override public ApiProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new ApiProvider(
        scope.getInstance(com.jalveno.app.base.data.api.ApiFactory.class)
        );
  }
}
