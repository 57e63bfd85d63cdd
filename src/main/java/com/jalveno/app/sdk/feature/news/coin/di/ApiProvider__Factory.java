/*
 * Builds the coin feature's ApiProvider by fetching an ApiFactory from the requesting scope and
 * passing it to the constructor. All five marker queries answer false.
 */
package com.jalveno.app.sdk.feature.news.coin.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory<ApiProvider> {
  @Override
  public Scope getTargetScope(Scope scope) {
    // The caller's scope is returned unchanged, so the ApiFactory comes from the bindings visible
    // to the requester.
    return scope;
  }

  @Override
  public ApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl = targetScope.getInstance(ApiFactory.class);
    return new ApiProvider((ApiFactory) parentImpl);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
}
