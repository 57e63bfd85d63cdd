/*
 * Sets the fragment's scope field to the instance the given scope supplies for the Scope type.
 */
package com.jalveno.app.ui.feature.chat.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChatFragment__MemberInjector implements MemberInjector<ChatFragment> {
  @Override
  public void inject(final ChatFragment target, final Scope scope) {
    target.scope = scope.getInstance(Scope.class);
  }
}
