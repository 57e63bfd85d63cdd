/*
 * Creates ExploreFeatureImpl from the explore main module's parts: the second and first banner
 * interactors, the ExploreReduxStore, the environment coroutine scope and the main filter feature,
 * resolved from the requesting scope and passed in that order.
 */
package com.jalveno.app.sdk.feature.explore.main;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.explore.main.filter.ExploreMainFilterFeature;
import com.jalveno.app.sdk.feature.explore.main.domain.FirstBannerInteractor;
import com.jalveno.app.sdk.feature.explore.main.domain.SecondBannerInteractor;
import com.jalveno.app.sdk.feature.explore.main.domain.redux.ExploreReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class ExploreFeatureImpl__Factory implements Factory<ExploreFeatureImpl> {
  @Override
  public ExploreFeatureImpl createInstance(Scope scope) {
    Scope scope_local = getTargetScope(scope);
    // ExploreMainFilterFeature is also a dependency of the coins DataLoadInteractor and
    // CoinsReduxStore, so the main explore feature and the coins screen read filters through that
    // same type.
    return new ExploreFeatureImpl(
        scope_local.getInstance(SecondBannerInteractor.class),
        scope_local.getInstance(FirstBannerInteractor.class),
        scope_local.getInstance(ExploreReduxStore.class),
        scope_local.getInstance(EnvCoroutineScope.class),
        scope_local.getInstance(ExploreMainFilterFeature.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
