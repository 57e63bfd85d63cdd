/*
 * Gives Toothpick an ApiProvider for the addresses feature, made from the ApiFactory in the
 * supplied scope. It is a separate class from the account-info factory because it builds the
 * ApiProvider type of this package.
 */
package com.jalveno.app.sdk.feature.addresses.di;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ApiProvider__Factory implements Factory {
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
   * There is only one dependency, and it is looked up directly in the scope that was passed in.
   */
  @Override public ApiProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new ApiProvider(
        scope.getInstance(com.jalveno.app.base.data.api.ApiFactory.class)
        );
  }
}
