/*
 * Assigns the three fields of an exchange CurrencyChooseFragment. Each field gets the value
 * scope.c returns for the field's class, cast to the field's type.
 */
package com.jalveno.app.features.exchange.ui.currency_choose;

import Vc.f_2;
import Vc.g_2;

public final class CurrencyChooseFragment__MemberInjector
    implements f_2<com.jalveno.app.features.exchange.ui.currency_choose.CurrencyChooseFragment>
{

  public CurrencyChooseFragment__MemberInjector() {
  }

  public void inject(final com.jalveno.app.features.exchange.ui.currency_choose.CurrencyChooseFragment target, final g_2 scope) {
    target.resourceReader = (com.jalveno.app.base.resources.ResourceReader)scope.c(com.jalveno.app.base.resources.ResourceReader.class);
    target.themesFeature = (com.jalveno.app.sdk.api.themes.ThemesFeature)scope.c(com.jalveno.app.sdk.api.themes.ThemesFeature.class);
    // The fragment's scope field gets whatever scope.c returns for g_2.class. If this cast fails,
    // the two fields above are already assigned.
    target.scope = (g_2)scope.c(g_2.class);
  }
}
