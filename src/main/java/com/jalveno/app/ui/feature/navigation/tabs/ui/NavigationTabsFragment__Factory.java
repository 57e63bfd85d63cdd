/*
 * Toothpick factory for NavigationTabsFragment. It calls the no-argument constructor, then fills
 * the fragment's injected fields through the member injector, using the scope it was given.
 */
package com.jalveno.app.ui.feature.navigation.tabs.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class NavigationTabsFragment__Factory implements Factory {
  private MemberInjector<NavigationTabsFragment> memberInjector = new NavigationTabsFragment__MemberInjector();

  @Override
  public NavigationTabsFragment createInstance(final Scope scope) {
    Scope targetScope = getTargetScope(scope);
    NavigationTabsFragment navigationTabsFragment = new NavigationTabsFragment();
    // Injection must follow construction, because the injector writes into an existing object. A
    // fragment created outside this factory keeps its injected fields null until inject is run on
    // it.
    memberInjector.inject(navigationTabsFragment, targetScope);
    return navigationTabsFragment;
  }

  @Override
  public Scope getTargetScope(final Scope originalScope) {
    return originalScope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
