/*
 * Fills the fragment's scope field by asking the given scope for a Scope instance; no other field
 * is set.
 */
package com.jalveno.app.ui.feature.notificationspermissionprompt.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NotificationsPermissionPromptFragment__MemberInjector implements MemberInjector<NotificationsPermissionPromptFragment> {
  @Override public void inject(NotificationsPermissionPromptFragment target, Scope scope) {
    target.scope = scope.getInstance(Scope.class);
  }
}
