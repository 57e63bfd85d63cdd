/*
 * Builds the CurrencyChooseFragment of the myaddresses upsert package. createInstance creates the
 * fragment with its no-argument constructor, then passes it and the scope from getTargetScope to a
 * CurrencyChooseFragment__MemberInjector, which assigns its fields. getTargetScope returns its
 * argument as is, and every has...Annotation method returns false.
 */
package com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose;

import Vc.a_2;
import Vc.f_2;
import Vc.g_2;

public final class CurrencyChooseFragment__Factory
    implements a_2
{

  /**
   * A single raw-typed injector is kept per factory and used for every fragment this factory
   * creates.
   */
  private f_2 memberInjector = new CurrencyChooseFragment__MemberInjector();

  public CurrencyChooseFragment__Factory() {
  }

  public com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose.CurrencyChooseFragment createInstance(final g_2 scope) {
    g_2 scope1 = getTargetScope(scope);
    com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose.CurrencyChooseFragment currencyChooseFragment = new com.jalveno.app.features.settings.ui.myaddresses.upsert.currency_choose.CurrencyChooseFragment();
    // inject runs before the fragment is returned. Callers get a fragment with its fields
    // assigned, unless inject throws.
    this.memberInjector.inject(currencyChooseFragment, scope1);
    return currencyChooseFragment;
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
