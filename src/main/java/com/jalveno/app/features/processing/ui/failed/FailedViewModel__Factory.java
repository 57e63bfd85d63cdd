/*
 * Produces FailedViewModel objects for Toothpick from seven dependencies resolved in the
 * requesting scope. These are router, clipboard, processing, app events, navigation tabs, custom
 * tabs and themes. createInstance fetches them one by one from a single scope and hands them to
 * the constructor in that order. All annotation queries answer false, so a new view model comes
 * out of each call.
 */
package com.jalveno.app.features.processing.ui.failed;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature;
import com.jalveno.app.sdk.api.processing.ProcessingFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class FailedViewModel__Factory implements Factory<FailedViewModel> {
  @Override
  public FailedViewModel createInstance(Scope scope) {
    // Every following lookup goes through this one scope reference.
    Scope targetScope = getTargetScope(scope);
    FlowRouter flowRouter = targetScope.getInstance(FlowRouter.class);
    ClipboardFeature clipboardFeature = targetScope.getInstance(ClipboardFeature.class);
    ProcessingFeature processingFeature = targetScope.getInstance(ProcessingFeature.class);
    AppEventsFeature appEventsFeature = targetScope.getInstance(AppEventsFeature.class);
    UiNavigationTabsFeature uiNavigationTabsFeature = targetScope.getInstance(UiNavigationTabsFeature.class);
    UiCustomTabsFeature uiCustomTabsFeature = targetScope.getInstance(UiCustomTabsFeature.class);
    ThemesFeature themesFeature = targetScope.getInstance(ThemesFeature.class);
    // Seven arguments, each of a distinct type, given in constructor order; adding a parameter to
    // the constructor requires a matching lookup here.
    return new FailedViewModel(flowRouter, clipboardFeature, processingFeature, appEventsFeature, uiNavigationTabsFeature, uiCustomTabsFeature, themesFeature);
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

  /**
   * The scope passed in is the scope used, with no redirection to a parent or annotated scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
