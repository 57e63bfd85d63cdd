package com.jalveno.app.features.processing.ui.hold;

import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature;
import com.jalveno.app.sdk.api.kyc.KycFeature;
import com.jalveno.app.sdk.api.processing.ProcessingFeature;
import com.jalveno.app.sdk.api.themes.ThemesFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import mb0.a_2;
import mb0.h_2;

/**
 * No annotation flag is set. Each createInstance call builds a new HoldViewModel.
 */
public final class HoldViewModel__Factory implements a_2 {
  @Override public HoldViewModel createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);

    // Eight dependencies are passed in the exact order of the HoldViewModel constructor. Keep that
    // order in step when a constructor parameter is added or moved. Mismatched types fail to
    // compile, but lookups of the same type would not.
    return new HoldViewModel(
        (FlowRouter) targetScope.b(FlowRouter.class),
        (ClipboardFeature) targetScope.b(ClipboardFeature.class),
        (ProcessingFeature) targetScope.b(ProcessingFeature.class),
        (KycFeature) targetScope.b(KycFeature.class),
        (UiCustomTabsFeature) targetScope.b(UiCustomTabsFeature.class),
        (AppEventsFeature) targetScope.b(AppEventsFeature.class),
        (ResourceReader) targetScope.b(ResourceReader.class),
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
