/*
 * Fills a CoinInfoFragment's scope field with the Scope instance resolved from the scope it is
 * given.
 */
package com.jalveno.app.ui.feature.explore.coininfo.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CoinInfoFragment__MemberInjector implements MemberInjector {
  @Override
  public void inject(Object target, Scope scope) {
    // A target that is not a CoinInfoFragment fails this cast with ClassCastException.
    inject((CoinInfoFragment)target, scope);
  }

  public void inject(CoinInfoFragment target, Scope scope) {
    target.scope = scope.getInstance(Scope.class);
  }
}
