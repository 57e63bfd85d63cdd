/*
 * Fills the injected fields of a SupportFlowFragment from a Toothpick scope. The superclass
 * injector runs first, then the chat, chat support and remote config features are assigned
 * directly to the fragment's fields.
 */
package com.jalveno.app.ui.feature.support.flow.ui;

import com.jalveno.app.sdk.api.config.remote.RemoteConfigFeature;
import com.jalveno.app.ui.api.support.chat.UiChatFeature;
import com.jalveno.app.ui.api.support.chat.UiChatSupportFeature;
import com.valsarex.system.mvvm.MvvmFlowFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SupportFlowFragment__MemberInjector implements MemberInjector {
  private MemberInjector superMemberInjector = new MvvmFlowFragment__MemberInjector();

  @Override
  public void inject(Object target, Scope scope) {
    // The untyped entry point casts and delegates, so passing any object that is not a
    // SupportFlowFragment throws ClassCastException.
    this.inject((SupportFlowFragment) target, scope);
  }

  public void inject(SupportFlowFragment targetParam, Scope scope) {
    // Superclass members are injected first, so fields inherited from MvvmFlowFragment are set
    // before this class's own fields.
    this.superMemberInjector.inject(targetParam, scope);
    targetParam.uiChatFeature = scope.getInstance(UiChatFeature.class);
    targetParam.uiChatSupportFeature = scope.getInstance(UiChatSupportFeature.class);
    targetParam.remoteConfigFeature = scope.getInstance(RemoteConfigFeature.class);
  }
}
