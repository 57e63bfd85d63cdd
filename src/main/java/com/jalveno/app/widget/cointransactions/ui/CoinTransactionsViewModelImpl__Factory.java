/*
 * Builds a CoinTransactionsViewModelImpl for Toothpick from eleven collaborators taken from the
 * requesting scope. They span crypto currency and history storage, app events, navigation through
 * a FlowRouter and a tabs feature, exchange and processing flows, an ExchangeFeatureFactory and
 * the widget's CoinTransactionsWidgetParams. createInstance resolves them in constructor order and
 * passes them on unchanged, and every annotation query returns false.
 */
package com.jalveno.app.widget.cointransactions.ui;

import toothpick.Factory;
import toothpick.Scope;

public final class CoinTransactionsViewModelImpl__Factory implements Factory<com.jalveno.app.widget.cointransactions.ui.CoinTransactionsViewModelImpl> {
  @SuppressWarnings("unchecked")
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @SuppressWarnings("unchecked")
  @Override
  public com.jalveno.app.widget.cointransactions.ui.CoinTransactionsViewModelImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // CryptoCurrenciesFeature and the CryptoCurrenciesDataFeature below are requested as separate
    // types and fill separate constructor slots.
    com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature cryptoCurrenciesFeature = targetScope.getInstance(com.jalveno.app.sdk.api.currencies.crypto.CryptoCurrenciesFeature.class);
    com.jalveno.app.sdk.api.history.storage.HistoryFeatures historyFeatures = targetScope.getInstance(com.jalveno.app.sdk.api.history.storage.HistoryFeatures.class);
    com.jalveno.app.sdk.api.appevents.AppEventsFeature appEventsFeature = targetScope.getInstance(com.jalveno.app.sdk.api.appevents.AppEventsFeature.class);
    com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature cryptoCurrenciesDataFeature = targetScope.getInstance(com.jalveno.app.sdk.api.currencies.crypto.data.CryptoCurrenciesDataFeature.class);
    com.valsarex.system.navigation.FlowRouter flowRouter = targetScope.getInstance(com.valsarex.system.navigation.FlowRouter.class);
    com.jalveno.app.base.domain.dispatchers.Dispatchers dispatchers = targetScope.getInstance(com.jalveno.app.base.domain.dispatchers.Dispatchers.class);
    com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature uiExchangeFlowFeature = targetScope.getInstance(com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature.class);
    // A factory type is injected here rather than an exchange feature itself, so the view model
    // receives the factory object exactly as the scope resolves it.
    com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory exchangeFeatureFactory = targetScope.getInstance(com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory.class);
    com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature uiNavigationTabsFeature = targetScope.getInstance(com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature.class);
    com.jalveno.app.ui.api.processing.UiProcessingFlowFeature uiProcessingFlowFeature = targetScope.getInstance(com.jalveno.app.ui.api.processing.UiProcessingFlowFeature.class);
    com.jalveno.app.widget.cointransactions.CoinTransactionsWidgetParams coinTransactionsWidgetParams = targetScope.getInstance(com.jalveno.app.widget.cointransactions.CoinTransactionsWidgetParams.class);
    return new CoinTransactionsViewModelImpl(cryptoCurrenciesFeature, historyFeatures, appEventsFeature, cryptoCurrenciesDataFeature, flowRouter, dispatchers, uiExchangeFlowFeature, exchangeFeatureFactory, uiNavigationTabsFeature, uiProcessingFlowFeature, coinTransactionsWidgetParams);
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
