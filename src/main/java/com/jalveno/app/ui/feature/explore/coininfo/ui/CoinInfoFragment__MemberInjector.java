package com.jalveno.app.ui.feature.explore.coininfo.ui;

import mb0.g_2;
import mb0.h_2;

public final class CoinInfoFragment__MemberInjector implements g_2 {
  @Override
  public void inject(Object target, h_2 scope) {
    inject((CoinInfoFragment)target, scope);
  }

  public void inject(CoinInfoFragment target, h_2 scope) {
    target.scope = (h_2)scope.b(h_2.class);
  }
}
