/*
 * Lets Toothpick build ExchangeProgressInfoViewModelImpl. createInstance resolves the widget
 * params and the app events feature from the scope it is handed, then passes them to the
 * constructor in that order. All annotation flags are false, so the factory asks for no scope
 * binding and no singleton caching.
 */
package com.jalveno.app.widget.exchange.progressinfo.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.widget.exchange.progressinfo.ExchangeProgressInfoWidgetParams;

import toothpick.Factory;
import toothpick.Scope;

public final class ExchangeProgressInfoViewModelImpl__Factory implements Factory {
  @Override
  public ExchangeProgressInfoViewModelImpl createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so both lookups run in the caller's scope.
    Scope targetScope = getTargetScope(scope);
    ExchangeProgressInfoWidgetParams params = targetScope.getInstance(ExchangeProgressInfoWidgetParams.class);
    AppEventsFeature appEventsFeature = targetScope.getInstance(AppEventsFeature.class);
    return new ExchangeProgressInfoViewModelImpl(params, appEventsFeature);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
