/*
 * Builds the exchange CurrencyChooseFragment. createInstance takes the scope from getTargetScope,
 * creates the fragment with its no-argument constructor, and passes both to the shared member
 * injector, which assigns the fragment's fields. Each has...Annotation method returns false.
 */
package com.jalveno.app.features.exchange.ui.currency_choose;

import Vc.a_2;
import Vc.f_2;
import Vc.g_2;

public final class CurrencyChooseFragment__Factory
    implements a_2
{

  /**
   * One injector is created per factory and reused by every createInstance call. It is declared as
   * raw f_2, so inject takes the fragment with no compile-time type check.
   */
  private f_2 memberInjector = new CurrencyChooseFragment__MemberInjector();

  public CurrencyChooseFragment__Factory() {
  }

  public com.jalveno.app.features.exchange.ui.currency_choose.CurrencyChooseFragment createInstance(final g_2 scope) {
    g_2 scope1 = getTargetScope(scope);
    com.jalveno.app.features.exchange.ui.currency_choose.CurrencyChooseFragment currencyChooseFragment = new com.jalveno.app.features.exchange.ui.currency_choose.CurrencyChooseFragment();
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
