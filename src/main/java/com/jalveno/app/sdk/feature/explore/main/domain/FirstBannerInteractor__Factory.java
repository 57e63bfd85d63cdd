/*
 * Creates FirstBannerInteractor objects for Toothpick by reading eight dependencies from the scope
 * it is given. These are dispatchers, a log tag string, a BannerRepository, an EnvCoroutineScope,
 * and the refer-a-friend, languages, remote config and promos features. Each is fetched from the
 * same target scope and passed to the constructor in the order fetched.
 */
package com.jalveno.app.sdk.feature.explore.main.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class FirstBannerInteractor__Factory implements Factory {
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public FirstBannerInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    // The String is looked up by the LogTagName qualifier name rather than by type alone, because
    // a bare String binding could not tell one string value from another. SecondBannerInteractor's
    // factory uses the same name, so both read the same binding.
    String logTagName = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.explore.main.di.LogTagName");
    com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature referAFriendFeature = targetScope.getInstance(com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature.class);
    com.jalveno.app.sdk.feature.explore.main.domain.BannerRepository bannerRepository = targetScope.getInstance(com.jalveno.app.sdk.feature.explore.main.domain.BannerRepository.class);
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope envCoroutineScope = targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    com.jalveno.app.sdk.api.languages.LanguagesFeature languagesFeature = targetScope.getInstance(com.jalveno.app.sdk.api.languages.LanguagesFeature.class);
    com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature remoteConfigFeature = targetScope.getInstance(com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature.class);
    com.jalveno.app.sdk.api.promos.PromosFeature promosFeature = targetScope.getInstance(com.jalveno.app.sdk.api.promos.PromosFeature.class);
    // Every lookup finishes before this line, so if any of the eight throws, the interactor is
    // never constructed with a partial set of dependencies.
    return new FirstBannerInteractor(dispatchers,logTagName,referAFriendFeature,bannerRepository,envCoroutineScope,languagesFeature,remoteConfigFeature,promosFeature);
  }
}
