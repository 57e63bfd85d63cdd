package com.jalveno.app.features.processing.ui.refunded;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature;
import com.jalveno.app.sdk.api.exchange.factory.ExchangeFeatureFactory;
import com.jalveno.app.sdk.api.processing.ProcessingFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.jalveno.app.ui.api.exchange.flow.UiExchangeFlowFeature;
import com.jalveno.app.ui.api.navigation.tabs.UiNavigationTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import mb0.a_2;
import mb0.h_2;

/**
 * getTargetScope is an identity step, so every lookup runs against the caller's scope. All
 * annotation flags are false.
 */
public final class RefundedViewModel__Factory implements a_2 {
  @Override public RefundedViewModel createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);

    // Nine dependencies are passed in the constructor's parameter order. When a parameter is added
    // to or reordered in RefundedViewModel, change this list at the same position.
    return new RefundedViewModel(
        (FlowRouter) targetScope.b(FlowRouter.class),
        (ClipboardFeature) targetScope.b(ClipboardFeature.class),
        (ProcessingFeature) targetScope.b(ProcessingFeature.class),
        (AppEventsFeature) targetScope.b(AppEventsFeature.class),
        (UiExchangeFlowFeature) targetScope.b(UiExchangeFlowFeature.class),
        (UiNavigationTabsFeature) targetScope.b(UiNavigationTabsFeature.class),
        (ExchangeFeatureFactory) targetScope.b(ExchangeFeatureFactory.class),
        (UiCustomTabsFeature) targetScope.b(UiCustomTabsFeature.class),
        (ThemesFeature) targetScope.b(ThemesFeature.class)
    );
  }

  @Override public h_2 getTargetScope(h_2 scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
