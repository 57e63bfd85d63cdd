/*
 * Assigns the four injected fields of a SupportOfflineFragment from a Toothpick scope. It calls no
 * superclass injector, so only these four fields are filled.
 */
package com.jalveno.app.ui.feature.support.flow.ui;

import com.jalveno.app.base.presentation.compose.connection.InternetStateFeature;
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SupportOfflineFragment__MemberInjector implements MemberInjector {
  @Override
  public void inject(Object target, Scope scope) {
    // Casts and delegates to the typed overload; any other object type throws ClassCastException.
    this.inject((SupportOfflineFragment) target, scope);
  }

  public void inject(SupportOfflineFragment targetParam, Scope scope) {
    targetParam.router = scope.getInstance(FlowRouter.class);
    targetParam.uiCustomTabsFeature = scope.getInstance(UiCustomTabsFeature.class);
    targetParam.internetStateFeature = scope.getInstance(InternetStateFeature.class);
    // The fragment's scope field gets whatever the scope returns when asked for Scope.class.
    targetParam.scope = scope.getInstance(Scope.class);
  }
}
