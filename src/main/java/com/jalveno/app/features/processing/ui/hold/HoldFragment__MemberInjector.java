package com.jalveno.app.features.processing.ui.hold;

import com.jalveno.app.sdk.api.kyc.KycFeature;

import mb0.g_2;
import mb0.h_2;

public final class HoldFragment__MemberInjector implements g_2 {

  /**
   * The cast throws ClassCastException if the target is not a HoldFragment.
   */
  @Override public void inject(Object target, h_2 scope) {
    inject((HoldFragment) target, scope);
  }

  public void inject(HoldFragment target, h_2 scope) {
    // Both fields are written directly, so they must stay non-private.
    target.scope = (h_2) scope.b(h_2.class);
    target.kycFeature = (KycFeature) scope.b(KycFeature.class);
  }

}
