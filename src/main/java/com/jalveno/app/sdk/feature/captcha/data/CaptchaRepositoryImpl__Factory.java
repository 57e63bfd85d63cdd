/*
 * Builds a CaptchaRepositoryImpl for Toothpick from six dependencies resolved in one scope: a
 * named log tag string, the activity context holder, the config, themes and app events features,
 * and the coroutine dispatchers. Every lookup runs before the constructor, so one missing binding
 * stops the whole build.
 */
package com.jalveno.app.sdk.feature.captcha.data;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.config.ConfigFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class CaptchaRepositoryImpl__Factory implements Factory<CaptchaRepositoryImpl> {
  @Override
  public CaptchaRepositoryImpl createInstance(Scope scope) {
    // The target scope is resolved once and reused for all six lookups. Here it is the same scope
    // the caller passed in.
    Scope targetScope = getTargetScope(scope);
    // This is a named lookup, so only a String bound under this exact qualifier is returned, not
    // an unnamed String binding.
    String str = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.captcha.di.LogTagName");
    ActivityContextHolder activityContextHolder = targetScope.getInstance(ActivityContextHolder.class);
    ConfigFeature configFeature = targetScope.getInstance(ConfigFeature.class);
    ThemesFeature themesFeature = targetScope.getInstance(ThemesFeature.class);
    Dispatchers dispatchers = targetScope.getInstance(Dispatchers.class);
    AppEventsFeature appEventsFeature = targetScope.getInstance(AppEventsFeature.class);
    return new CaptchaRepositoryImpl(str, activityContextHolder, configFeature, themesFeature, dispatchers, appEventsFeature);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
