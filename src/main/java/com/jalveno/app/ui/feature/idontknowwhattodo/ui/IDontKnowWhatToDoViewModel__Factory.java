/*
 * Toothpick factory for IDontKnowWhatToDoViewModel that pulls four dependencies from the
 * requesting scope (a FlowRouter, a UiCustomTabsFeature, an AppEventsFeature and a
 * CoinTickerParams) and passes them to the constructor in that order. The view model gets no
 * member injection afterward, and the false annotation answers mean each call yields a fresh
 * instance.
 */
package com.jalveno.app.ui.feature.idontknowwhattodo.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class IDontKnowWhatToDoViewModel__Factory implements Factory {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public IDontKnowWhatToDoViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FlowRouter _flowRouter = targetScope.getInstance(FlowRouter.class);
    UiCustomTabsFeature _UiCustomTabsFeature = targetScope.getInstance(UiCustomTabsFeature.class);
    AppEventsFeature _AppEventsFeature = targetScope.getInstance(AppEventsFeature.class);
    // CoinTickerParams comes from this same package and is resolved from the scope like the other
    // three.
    CoinTickerParams _CoinTickerParams = targetScope.getInstance(CoinTickerParams.class);
    IDontKnowWhatToDoViewModel iDontKnowWhatToDoViewModel = new IDontKnowWhatToDoViewModel(
        _flowRouter,
        _UiCustomTabsFeature,
        _AppEventsFeature,
        _CoinTickerParams
    );
    return iDontKnowWhatToDoViewModel;
  }
}
