/*
 * Builds a ReferAFriendBannerInteractor for a Toothpick scope. It takes the banner repository, a
 * named log tag string and the environment coroutine scope from that scope. Those are the same
 * three bindings BannerInteractor__Factory reads, so both interactors use whatever one scope
 * provides for them.
 */
package com.jalveno.app.sdk.feature.explore.main.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class ReferAFriendBannerInteractor__Factory implements Factory<com.jalveno.app.sdk.feature.explore.main.domain.ReferAFriendBannerInteractor> {
  @Override
  public ReferAFriendBannerInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    com.jalveno.app.sdk.feature.explore.main.domain.BannerRepository repository = (com.jalveno.app.sdk.feature.explore.main.domain.BannerRepository) scope.getInstance(com.jalveno.app.sdk.feature.explore.main.domain.BannerRepository.class);
    // The String is looked up by class plus a qualifier name. Without the name, the scope would
    // need a bare String binding.
    java.lang.String logTag = (java.lang.String) scope.getInstance(java.lang.String.class, "com.jalveno.app.sdk.feature.explore.main.di.LogTagName");
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope coroutineScope = (com.jalveno.app.sdk.api.envscope.EnvCoroutineScope) scope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    // The constructor takes the repository, the tag and then the coroutine scope, in that order.
    return new ReferAFriendBannerInteractor(repository, logTag, coroutineScope);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
}
