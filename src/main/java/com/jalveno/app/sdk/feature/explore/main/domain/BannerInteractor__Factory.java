/*
 * Builds a BannerInteractor for a Toothpick scope. It resolves six dependencies from that scope
 * and passes them to the constructor in parameter order: the banner repository, a log tag string,
 * the questionnaire and rate-us features, the environment coroutine scope and the dispatchers.
 * Every annotation query returns false.
 */
package com.jalveno.app.sdk.feature.explore.main.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class BannerInteractor__Factory implements Factory<com.jalveno.app.sdk.feature.explore.main.domain.BannerInteractor> {
  @Override
  public BannerInteractor createInstance(Scope scope) {
    // getTargetScope returns its argument, so all six lookups use the caller's scope.
    scope = getTargetScope(scope);
    // The explicit casts restate the type each lookup already returns for its class argument.
    com.jalveno.app.sdk.feature.explore.main.domain.BannerRepository repository = (com.jalveno.app.sdk.feature.explore.main.domain.BannerRepository) scope.getInstance(com.jalveno.app.sdk.feature.explore.main.domain.BannerRepository.class);
    // A String binding only makes sense with a qualifier, so this lookup passes a name as well as
    // the class. The scope must hold a String bound under exactly this name.
    // ReferAFriendBannerInteractor__Factory reads the same named String, so changing it here alone
    // would split their tags.
    java.lang.String logTag = (java.lang.String) scope.getInstance(java.lang.String.class, "com.jalveno.app.sdk.feature.explore.main.di.LogTagName");
    com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature questionnaireFeature = (com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature) scope.getInstance(com.jalveno.app.sdk.api.questionnaire.QuestionnaireFeature.class);
    com.jalveno.app.sdk.api.rateus.RateUsFeature rateUsFeature = (com.jalveno.app.sdk.api.rateus.RateUsFeature) scope.getInstance(com.jalveno.app.sdk.api.rateus.RateUsFeature.class);
    com.jalveno.app.sdk.api.envscope.EnvCoroutineScope coroutineScope = (com.jalveno.app.sdk.api.envscope.EnvCoroutineScope) scope.getInstance(com.jalveno.app.sdk.api.envscope.EnvCoroutineScope.class);
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = (com.jalveno.app.base.domain.dispatchers.Dispatchers) scope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    // Argument order mirrors the constructor. Swapping the two feature arguments would fail to
    // compile because their types differ.
    return new BannerInteractor(repository, logTag, questionnaireFeature, rateUsFeature, coroutineScope, dispatchers);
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
