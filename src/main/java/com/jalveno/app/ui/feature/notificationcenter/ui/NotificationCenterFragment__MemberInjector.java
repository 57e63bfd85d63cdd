/*
 * Assigns a NotificationCenterFragment's scope field the Scope instance resolved from the scope
 * passed to inject.
 */
package com.jalveno.app.ui.feature.notificationcenter.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NotificationCenterFragment__MemberInjector implements MemberInjector<NotificationCenterFragment> {
  @Override
  public void inject(NotificationCenterFragment target, Scope scope) {
    target.scope = scope.getInstance(Scope.class);
  }
}
