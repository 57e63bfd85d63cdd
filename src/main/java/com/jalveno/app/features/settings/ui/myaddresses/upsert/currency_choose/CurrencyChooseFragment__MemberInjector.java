/*
 * Assigns the two fields of the settings CurrencyChooseFragment. Each field gets the value scope.c
 * returns for its class, cast to its type. Unlike the exchange injector, this one sets no scope
 * field.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose;

import Vc.f_2;
import Vc.g_2;

public final class CurrencyChooseFragment__MemberInjector
    implements f_2<com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose.CurrencyChooseFragment>
{

  public CurrencyChooseFragment__MemberInjector() {
  }

  public void inject(final com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose.CurrencyChooseFragment target, final g_2 scope) {
    target.resourceReader = (com.jalveno.app.base.resources.ResourceReader)scope.c(com.jalveno.app.base.resources.ResourceReader.class);
    // This runs after resourceReader is set, so a failing cast here leaves only that first field
    // assigned.
    target.themesFeature = (com.jalveno.app.sdk.api.themes.ThemesFeature)scope.c(com.jalveno.app.sdk.api.themes.ThemesFeature.class);
  }
}
