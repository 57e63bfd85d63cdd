/*
 * Creates BuyProgressInfoViewModelImpl from the widget params and the analytics feature, both
 * found in the Toothpick scope handed to createInstance.
 */
package com.jalveno.app.widget.buy.progressinfo.ui;

import toothpick.Factory;
import toothpick.Scope;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.widget.buy.progressinfo.BuyProgressInfoWidgetParams;

public final  class BuyProgressInfoViewModelImpl__Factory
    implements Factory<BuyProgressInfoViewModelImpl> {

  @Override
  public BuyProgressInfoViewModelImpl createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // The widget params must be resolvable from the scope. They become the view model's first
    // constructor argument.
    BuyProgressInfoWidgetParams params = (BuyProgressInfoWidgetParams)targetScope.getInstance(
        BuyProgressInfoWidgetParams.class
    );
    // Analytics is looked up inline after the params, so the resolution order is params, then
    // AppEventsFeature.
    return (new BuyProgressInfoViewModelImpl(params, (AppEventsFeature)targetScope.getInstance(
        AppEventsFeature.class
    )));
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Returning false for every annotation flag leaves the binding unscoped, and Toothpick does
    // not keep the view model as a singleton.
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
    // Creation stays in the scope that asked.
    return scope;
  }
}
