/*
 * Creates SecondBannerInteractor objects for Toothpick from six dependencies read out of the scope
 * it is given. These are a BannerRepository, the log tag string, the questionnaire and rate-us
 * features, an EnvCoroutineScope and dispatchers, passed to the constructor in that order.
 */
package com.jalveno.app.sdk.feature.explore.main.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class SecondBannerInteractor__Factory implements Factory {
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

  @Override public SecondBannerInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // BannerRepository is resolved the same way as in FirstBannerInteractor's factory. Whether
    // both interactors share one repository therefore depends on how that type is bound in the
    // scope.
    com.jalveno.app.sdk.feature.explore.main.domain.BannerRepository bannerRepository = targetScope.getInstance(com.jalveno.app.sdk.feature.explore.main.domain.BannerRepository.class);
    // Uses the same LogTagName qualifier name as FirstBannerInteractor's factory, so both
    // interactors receive the String bound under that name.
    String logTagName = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.explore.main.di.LogTagName");
    com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature questionnaireFeature = targetScope.getInstance(com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature.class);
    com.jalveno.app.sdk.api.rateus.RateUsFeature rateUsFeature = targetScope.getInstance(com.jalveno.app.sdk.api.rateus.RateUsFeature.class);
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope envCoroutineScope = targetScope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    return new SecondBannerInteractor(bannerRepository,logTagName,questionnaireFeature,rateUsFeature,envCoroutineScope,dispatchers);
  }
}
