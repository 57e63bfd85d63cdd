/*
 * Builds a RefundedViewModel by resolving nine dependencies from the given scope and handing them
 * to its constructor. They are a FlowRouter; clipboard, processing and app events features;
 * exchange flow and navigation tabs UI features; an ExchangeFeatureFactory; custom tabs; and
 * themes. Like the other view model factories, it keeps the caller's scope and reports false for
 * each annotation flag, so a new instance is created per call.
 */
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

import toothpick.Factory;
import toothpick.Scope;

public final class RefundedViewModel__Factory implements Factory<RefundedViewModel> {
  @Override public RefundedViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    // The lookups mirror the RefundedViewModel constructor's parameter order. The
    // ExchangeFeatureFactory is injected as it is, so this factory resolves no exchange feature
    // itself.
    return new RefundedViewModel(
        targetScope.getInstance(FlowRouter.class),
        targetScope.getInstance(ClipboardFeature.class),
        targetScope.getInstance(ProcessingFeature.class),
        targetScope.getInstance(AppEventsFeature.class),
        targetScope.getInstance(UiExchangeFlowFeature.class),
        targetScope.getInstance(UiNavigationTabsFeature.class),
        targetScope.getInstance(ExchangeFeatureFactory.class),
        targetScope.getInstance(UiCustomTabsFeature.class),
        targetScope.getInstance(ThemesFeature.class)
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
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
