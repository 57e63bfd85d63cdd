/*
 * Sets a HoldFragment's scope and kycFeature fields from the given scope; the scope field gets
 * whatever that scope binds for Scope.class.
 */
package com.jalveno.app.features.processing.ui.hold;

import com.jalveno.app.sdk.api.kyc.KycFeature;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class HoldFragment__MemberInjector implements MemberInjector<HoldFragment> {

  public void inject(HoldFragment target, Scope scope) {
    target.scope = scope.getInstance(Scope.class);
    target.kycFeature = scope.getInstance(KycFeature.class);
  }

}
