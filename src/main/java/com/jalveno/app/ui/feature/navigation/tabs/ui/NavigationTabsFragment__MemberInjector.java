/*
 * Sets the fragment's scope field to the Scope instance bound in the scope it is injected from.
 */
package com.jalveno.app.ui.feature.navigation.tabs.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NavigationTabsFragment__MemberInjector implements MemberInjector<NavigationTabsFragment> {
  @Override
  public void inject(final NavigationTabsFragment target, final Scope scope) {
    target.scope = scope.getInstance(Scope.class);
  }
}
