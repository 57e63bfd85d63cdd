/*
 * Creates NotificationCenterViewModel for the toothpick injector. It resolves six collaborators
 * from the given scope and passes them directly to the constructor, and nothing is cached between
 * calls.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui;

import com.jalveno.app.sdk.api.alerts.storage.AlertsFeatures;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationCenterViewModel__Factory implements Factory {
  @Override
  public NotificationCenterViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The arguments follow the constructor's parameter order: flow router, auth login,
    // notification center settings, app events, languages, then alerts. Each is fetched by class,
    // so any change to the constructor signature needs the same change here.
    return new NotificationCenterViewModel(

        scope.getInstance(FlowRouter.class),

        scope.getInstance(AuthLoginFeature.class),

        scope.getInstance(NotificationCenterFeature.class),

        scope.getInstance(AppEventsFeature.class),

        scope.getInstance(LanguagesFeature.class),

        scope.getInstance(AlertsFeatures.class));
  }

  /**
   * Every flag is false, so no singleton or scope marking applies to the view model.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
