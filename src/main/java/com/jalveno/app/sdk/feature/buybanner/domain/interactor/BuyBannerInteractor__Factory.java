/*
 * Supplies BuyBannerInteractor to Toothpick. It resolves a named String log tag, the
 * BuyBannerDataRepository interface, LanguagesFeature and EnvCoroutineScope from the requesting
 * scope, then passes them in constructor order. None of the annotation flags is set.
 */
package com.jalveno.app.sdk.feature.buybanner.domain.interactor;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.feature.buybanner.domain.repository.BuyBannerDataRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyBannerInteractor__Factory implements Factory {
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
  public BuyBannerInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The String is looked up by qualifier name as well as by type. A module must bind a String
    // under exactly this name, otherwise resolution fails.
    String param0 = scope.getInstance(java.lang.String.class, "com.jalveno.app.sdk.feature.buybanner.di.LogTagName");
    // Only the repository interface is requested here, so a module has to map it to
    // BuyBannerDataRepositoryImpl or to some other implementation.
    BuyBannerDataRepository param1 = scope.getInstance(BuyBannerDataRepository.class);
    LanguagesFeature param2 = scope.getInstance(LanguagesFeature.class);
    EnvCoroutineScope param3 = scope.getInstance(EnvCoroutineScope.class);
    return new BuyBannerInteractor(param0, param1, param2, param3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the scope as passed keeps creation in the caller's scope rather than in any
    // annotated one.
    return scope;
  }
}
