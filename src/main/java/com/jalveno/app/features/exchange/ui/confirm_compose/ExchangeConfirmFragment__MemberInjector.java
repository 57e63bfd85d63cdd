/*
 * Gives an ExchangeConfirmFragment whatever the injecting scope returns for the Scope key,
 * assigned directly to the fragment's scope field.
 */
package com.jalveno.app.features.exchange.ui.confirm_compose;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ExchangeConfirmFragment__MemberInjector implements MemberInjector {
  @Override
  public void inject(Object target, Scope scope) {
    this.inject((ExchangeConfirmFragment) target, scope);
  }

  public void inject(ExchangeConfirmFragment target, Scope scope) {
    target.scope = scope.getInstance(Scope.class);
  }
}
