/*
 * Builds the exchange CurrencyListAdapter from three values in the scope that getTargetScope
 * returns, which is the argument itself. The values are a ResourceReader, a ThemesFeature and a
 * Function1, each cast from scope1.c and passed to the constructor in that order. All the
 * has...Annotation methods return false.
 */
package com.jalveno.app.features.exchange.ui.currency_choose.recycler;

import Vc.a_2;
import Vc.g_2;

public final class CurrencyListAdapter__Factory
    implements a_2
{

  public CurrencyListAdapter__Factory() {
  }

  public com.jalveno.app.features.exchange.ui.currency_choose.recycler.CurrencyListAdapter createInstance(final g_2 scope) {
    g_2 scope1 = getTargetScope(scope);
    com.jalveno.app.base.resources.ResourceReader resourceReader = (com.jalveno.app.base.resources.ResourceReader)scope1.c(com.jalveno.app.base.resources.ResourceReader.class);
    com.jalveno.app.sdk.api.themes.ThemesFeature themesFeature = (com.jalveno.app.sdk.api.themes.ThemesFeature)scope1.c(com.jalveno.app.sdk.api.themes.ThemesFeature.class);
    // Function1 is fetched by its raw class, so its type arguments are never checked here. Any
    // Function1 the scope returns is accepted. A mismatch would only show up later, as a
    // ClassCastException where the function's argument or result is used.
    kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1)scope1.c(kotlin.jvm.functions.Function1.class);
    return new com.jalveno.app.features.exchange.ui.currency_choose.recycler.CurrencyListAdapter(resourceReader, themesFeature, function1);
  }

  public g_2 getTargetScope(final g_2 scope) {
    return scope;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }
}
