/*
 * Creates an ExploreNewsProvidersFeatureImpl for Toothpick from four dependencies found in the
 * caller's scope. getTargetScope returns that scope as it is. All annotation checks return false,
 * so the feature is not declared singleton, releasable or scoped. The DataLoadInteractor requested
 * here is the one in this package, not the news main domain class of the same name.
 */
package com.jalveno.app.sdk.feature.news.providers;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.feature.news.providers.domain.DataLoadInteractor;
import com.jalveno.app.sdk.feature.news.providers.domain.ProvidersAvailabilityInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreNewsProvidersFeatureImpl__Factory implements Factory<ExploreNewsProvidersFeatureImpl> {
  @Override
  public ExploreNewsProvidersFeatureImpl createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // The import resolves this name to the providers-domain DataLoadInteractor, the type that
    // DataLoadInteractor__Factory in that package builds.
    DataLoadInteractor dataLoadInteractor = targetScope.getInstance(DataLoadInteractor.class);
    ProvidersAvailabilityInteractor providersAvailabilityInteractor = targetScope.getInstance(ProvidersAvailabilityInteractor.class);
    LanguagesFeature languagesFeature = targetScope.getInstance(LanguagesFeature.class);
    EnvCoroutineScope envCoroutineScope = targetScope.getInstance(EnvCoroutineScope.class);
    // The arguments keep the lookup order, and each has its own type.
    return new ExploreNewsProvidersFeatureImpl(dataLoadInteractor, providersAvailabilityInteractor, languagesFeature, envCoroutineScope);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
