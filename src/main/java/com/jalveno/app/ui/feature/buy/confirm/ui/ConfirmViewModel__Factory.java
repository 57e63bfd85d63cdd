/*
 * Tells Toothpick how to build a ConfirmViewModel by resolving its eighteen constructor arguments
 * from the given scope. No member injection follows construction. All annotation flags are false,
 * so each request yields a new view model that is not tied to a scope.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui;

import toothpick.Factory;
import toothpick.Scope;

import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.ab.AbTestsFeature;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.buy.calculators.BuyCalculatorsFeature;
import com.jalveno.app.sdk.api.buy.confirm.CPFFeature;
import com.jalveno.app.sdk.api.buy.providers.BuyProvidersFeature;
import com.jalveno.app.sdk.api.config.ConfigFeature;
import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.addresschoice.UiAddressChoiceFeature;
import com.jalveno.app.ui.api.buy.provider.UiBuyProviderFeature;
import com.jalveno.app.ui.api.navigation.topflow.UiTopFlowFeature;
import com.valsarex.system.navigation.FlowRouter;

public final class ConfirmViewModel__Factory implements Factory<ConfirmViewModel> {
  @Override
  public ConfirmViewModel createInstance(Scope scope) {
    // The scope is resolved once and reused for every argument, so all dependencies come from the
    // same scope chain.
    Scope targetScope = getTargetScope(scope);
    // Arguments are passed by position and must match the constructor's parameter order exactly.
    // The first two are both String and differ only by binding name: the BuyCalcIdName binding
    // comes first and the LogTagName binding second. Swapping the names would compile but hand the
    // view model the wrong strings. Each getInstance call resolves its type on its own, and fails
    // if the scope cannot supply that type or named String.
    ConfirmViewModel target = new ConfirmViewModel(targetScope.getInstance(String.class, "com.jalveno.app.ui.api.buy.base.entity.BuyCalcIdName"),targetScope.getInstance(String.class, "com.jalveno.app.ui.api.buy.base.entity.LogTagName"),targetScope.getInstance(BuyCalculatorsFeature.class),targetScope.getInstance(UiAddressChoiceFeature.class),targetScope.getInstance(UiTopFlowFeature.class),targetScope.getInstance(BuyProvidersFeature.class),targetScope.getInstance(UiBuyProviderFeature.class),targetScope.getInstance(AppEventsFeature.class),targetScope.getInstance(ConfigFeature.class),targetScope.getInstance(DeviceIdFeature.class),targetScope.getInstance(FlowRouter.class),targetScope.getInstance(ResourceReader.class),targetScope.getInstance(ActivityContextHolder.class),targetScope.getInstance(AbTestsFeature.class),targetScope.getInstance(CPFFeature.class),targetScope.getInstance(BuyProvidersFeature.class),targetScope.getInstance(RemoteConfigFeature.class),targetScope.getInstance(ThemesFeature.class));
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
