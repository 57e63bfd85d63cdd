/*
 * Supplies Toothpick with ApiProvider, whose only dependency is the ApiFactory found in the given
 * scope. The scope is passed through unchanged and the five flags are all false.
 */
package com.jalveno.app.sdk.feature.deleteaccount.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory<ApiProvider> {
  @Override public ApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // ApiFactory must be bound in this scope or an ancestor, otherwise getInstance throws before
    // construction.
    return new ApiProvider(
      targetScope.getInstance(ApiFactory.class)
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
