/*
 * Constructs a HoldViewModel by asking the supplied scope for eight dependencies and passing them
 * straight to the constructor: a router, clipboard, processing, KYC, custom tabs, app events, a
 * resource reader and themes. The scope is used as given and every annotation flag is false, so
 * each call makes a new view model and nothing is cached here.
 */
package com.jalveno.app.features.processing.ui.hold;

import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature;
import com.jalveno.app.sdk.api.kyc.KycFeature;
import com.jalveno.app.sdk.api.processing.ProcessingFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class HoldViewModel__Factory implements Factory<HoldViewModel> {
  @Override public HoldViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    // The lookups must follow the HoldViewModel constructor's parameter order; since all eight
    // types differ, a mismatched order fails to compile.
    return new HoldViewModel(
        targetScope.getInstance(FlowRouter.class),
        targetScope.getInstance(ClipboardFeature.class),
        targetScope.getInstance(ProcessingFeature.class),
        targetScope.getInstance(KycFeature.class),
        targetScope.getInstance(UiCustomTabsFeature.class),
        targetScope.getInstance(AppEventsFeature.class),
        targetScope.getInstance(ResourceReader.class),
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
