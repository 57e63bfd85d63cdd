/*
 * Makes the country feature's ApiProvider for Toothpick, passing it the ApiFactory bound in the
 * requesting scope. Since all flags report false, a fresh provider is constructed whenever one is
 * requested.
 */
package com.jalveno.app.sdk.feature.buy.country.di;

public final class ApiProvider__Factory implements toothpick.Factory<com.jalveno.app.sdk.feature.buy.country.di.ApiProvider> {
  @Override public toothpick.Scope getTargetScope(toothpick.Scope scope) {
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

  @Override public com.jalveno.app.sdk.feature.buy.country.di.ApiProvider createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // ApiFactory must be resolvable from this scope or an ancestor, otherwise getInstance fails
    // before the provider is built.
    return new com.jalveno.app.sdk.feature.buy.country.di.ApiProvider(targetScope.getInstance(com.jalveno.app.base.data.api.ApiFactory.class));
  }
}
