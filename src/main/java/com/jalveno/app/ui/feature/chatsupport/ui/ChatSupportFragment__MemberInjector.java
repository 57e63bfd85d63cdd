/*
 * Assigns to the fragment's scope field whatever instance the given scope returns for the Scope
 * type.
 */
package com.jalveno.app.ui.feature.chatsupport.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChatSupportFragment__MemberInjector implements MemberInjector<ChatSupportFragment> {
  @Override
  public void inject(final ChatSupportFragment target, final Scope scope) {
    target.scope = scope.getInstance(Scope.class);
  }
}
