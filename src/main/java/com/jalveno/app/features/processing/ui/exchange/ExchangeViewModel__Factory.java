/*
 * Creates ExchangeViewModel objects for Toothpick by resolving eight dependencies from the
 * requesting scope and passing them, in order, to the constructor. These are remote config,
 * router, clipboard, processing, app events, custom tabs, themes and the activity context holder.
 * getTargetScope returns its input, so every lookup happens in the scope that asked. With all
 * annotation flags false, each call builds a new view model.
 */
package com.jalveno.app.features.processing.ui.exchange;

import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature;
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.processing.ProcessingFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ExchangeViewModel__Factory implements Factory<ExchangeViewModel> {
  @Override
  public ExchangeViewModel createInstance(Scope scope) {
    // One scope reference serves all eight lookups, so they stay consistent with each other.
    Scope targetScope = getTargetScope(scope);
    RemoteConfigFeature remoteConfigFeature = targetScope.getInstance(RemoteConfigFeature.class);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ClipboardFeature clipboardFeature = targetScope.getInstance(ClipboardFeature.class);
    ProcessingFeature processingFeature = targetScope.getInstance(ProcessingFeature.class);
    AppEventsFeature appEventsFeature = targetScope.getInstance(AppEventsFeature.class);
    UiCustomTabsFeature uiCustomTabsFeature = targetScope.getInstance(UiCustomTabsFeature.class);
    ThemesFeature themesFeature = targetScope.getInstance(ThemesFeature.class);
    // The ActivityContextHolder is resolved from the same scope as the features, so the view model
    // sees the holder bound there.
    ActivityContextHolder activityContextHolder = targetScope.getInstance(ActivityContextHolder.class);
    // All eight parameters have distinct types, but the order still has to follow the constructor
    // signature.
    return new ExchangeViewModel(remoteConfigFeature, flowRouter, clipboardFeature, processingFeature, appEventsFeature, uiCustomTabsFeature, themesFeature, activityContextHolder);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Because this returns false, getTargetScope has no narrower scope to choose and simply passes
   * the caller's scope through.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
