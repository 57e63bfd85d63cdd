/*
 * Assembles FinishedViewModel, the largest of these view models, from fifteen dependencies
 * resolved in the requesting scope. These include feedback and exchange factories, remote config,
 * routing, clipboard, processing, app events, a ResourceReader, four UI features, themes, the
 * activity context holder and a String looked up by name. createInstance resolves the scope once,
 * fetches each dependency in constructor order and builds a new view model per call. No annotation
 * flag is set.
 */
package com.jalveno.app.features.processing.ui.finished;

import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature;
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;
import com.jalveno.app.sdk.api.processing.ProcessingFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.jalveno.app.ui.api.startup.permissions.UiStartupPermissionsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class FinishedViewModel__Factory implements Factory<FinishedViewModel> {
  @Override
  public FinishedViewModel createInstance(Scope scope) {
    // A single scope reference serves all fifteen lookups, so every dependency comes from the same
    // scope.
    Scope targetScope = getTargetScope(scope);
    FeedbackFeatureFactory feedbackFeatureFactory = targetScope.getInstance(FeedbackFeatureFactory.class);
    RemoteConfigFeature remoteConfigFeature = targetScope.getInstance(RemoteConfigFeature.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ClipboardFeature clipboardFeature = targetScope.getInstance(ClipboardFeature.class);
    ProcessingFeature processingFeature = targetScope.getInstance(ProcessingFeature.class);
    AppEventsFeature appEventsFeature = targetScope.getInstance(AppEventsFeature.class);
    // The ResourceReader is requested by its interface type, so whichever implementation the scope
    // binds to it is what the view model receives.
    ResourceReader resourceReader = targetScope.getInstance(ResourceReader.class);
    UiExchangeFlowFeature uiExchangeFlowFeature = targetScope.getInstance(UiExchangeFlowFeature.class);
    UiNavigationTabsFeature uiNavigationTabsFeature = targetScope.getInstance(UiNavigationTabsFeature.class);
    UiStartupPermissionsFeature uiStartupPermissionsFeature = targetScope.getInstance(UiStartupPermissionsFeature.class);
    ExchangeFeatureFactory exchangeFeatureFactory = targetScope.getInstance(ExchangeFeatureFactory.class);
    // This uses the same qualifier name as the base processing view model's factory, so both view
    // models read the same bound String.
    String transactionIdName = targetScope.getInstance(String.class, "com.jalveno.app.features.processing.ui.flow.TransactionIdName");
    UiCustomTabsFeature uiCustomTabsFeature = targetScope.getInstance(UiCustomTabsFeature.class);
    ThemesFeature themesFeature = targetScope.getInstance(ThemesFeature.class);
    ActivityContextHolder activityContextHolder = targetScope.getInstance(ActivityContextHolder.class);
    // Fifteen positional arguments; only transactionIdName is a String, so moving it or adding
    // another String parameter without a distinct name would silently mix values.
    return new FinishedViewModel(feedbackFeatureFactory, remoteConfigFeature, flowRouter, clipboardFeature, processingFeature, appEventsFeature, resourceReader, uiExchangeFlowFeature, uiNavigationTabsFeature, uiStartupPermissionsFeature, exchangeFeatureFactory, transactionIdName, uiCustomTabsFeature, themesFeature, activityContextHolder);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * With no singleton flag, a second request for FinishedViewModel builds another one rather than
   * returning the first.
   */
  @Override
  public boolean hasSingletonAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false here matches getTargetScope passing the caller's scope through unchanged.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
