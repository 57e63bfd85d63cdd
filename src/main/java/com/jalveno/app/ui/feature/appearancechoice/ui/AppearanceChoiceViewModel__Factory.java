/*
 * Lets Toothpick build AppearanceChoiceViewModel from four dependencies resolved out of the
 * caller's scope. getTargetScope returns that scope unchanged, and none of the singleton,
 * releasable or scope flags are set.
 */
package com.jalveno.app.ui.feature.appearancechoice.ui;

import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class AppearanceChoiceViewModel__Factory implements Factory<AppearanceChoiceViewModel> {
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public AppearanceChoiceViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Order matches the constructor: router, app events, themes, then the resource reader. A
    // change to that signature must be mirrored here.
    return new AppearanceChoiceViewModel(
        scope.getInstance(FlowRouter.class),
        scope.getInstance(AppEventsFeature.class),
        scope.getInstance(ThemesFeature.class),
        scope.getInstance(ResourceReader.class));
  }
}
