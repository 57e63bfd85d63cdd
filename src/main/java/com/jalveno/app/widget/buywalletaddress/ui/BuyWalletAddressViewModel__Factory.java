/*
 * Builds a BuyWalletAddressViewModel for the Toothpick injector. createInstance asks
 * getTargetScope which scope to resolve from, pulls nine collaborators out of that scope one by
 * one, and passes them to the view model constructor in the same order. The five annotation
 * queries all report false, so Toothpick treats the type as unscoped, with no singleton or
 * releasable caching.
 */
package com.jalveno.app.widget.buywalletaddress.ui;

import toothpick.Factory;
import toothpick.Scope;

public final class BuyWalletAddressViewModel__Factory implements Factory<com.jalveno.app.widget.buywalletaddress.ui.BuyWalletAddressViewModel> {
  @SuppressWarnings("unchecked")
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @SuppressWarnings("unchecked")
  @Override
  public com.jalveno.app.widget.buywalletaddress.ui.BuyWalletAddressViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.jalveno.app.widget.buywalletaddress.BuyWalletAddressWidgetParams buyWalletAddressWidgetParams = targetScope.getInstance(com.jalveno.app.widget.buywalletaddress.BuyWalletAddressWidgetParams.class);
    com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature buyCalculatorsFeature = targetScope.getInstance(com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature.class);
    com.jalveno.app.ui.api.addresschoice.UiAddressChoiceFeature uiAddressChoiceFeature = targetScope.getInstance(com.jalveno.app.ui.api.addresschoice.UiAddressChoiceFeature.class);
    com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature uiTopFlowFeature = targetScope.getInstance(com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature.class);
    com.jalveno.app.sdk.api.appevents.AppEventsFeature appEventsFeature = targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    com.jalveno.app.sdk.api.config.ConfigFeature configFeature = targetScope.getInstance(com.jalveno.app.sdk.api.config.ConfigFeature.class);
    com.jalveno.app.base.resources.ResourceReader resourceReader = targetScope.getInstance(com.jalveno.app.base.resources.ResourceReader.class);
    com.jalveno.app.base.presentation.ActivityContextHolder activityContextHolder = targetScope.getInstance(com.jalveno.app.base.presentation.ActivityContextHolder.class);
    com.jalveno.app.sdk.api.buy.confirm.CPFFeature CPFFeature = targetScope.getInstance(com.jalveno.app.sdk.api.buy.confirm.CPFFeature.class);
    return new BuyWalletAddressViewModel(buyWalletAddressWidgetParams, buyCalculatorsFeature, uiAddressChoiceFeature, uiTopFlowFeature, appEventsFeature, configFeature, resourceReader, activityContextHolder, CPFFeature);
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
