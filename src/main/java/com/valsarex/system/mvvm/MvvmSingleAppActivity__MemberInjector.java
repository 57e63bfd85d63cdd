/*
 * Sets the activity's navigatorHolder field from the given scope by direct assignment, which needs
 * that field to be non-private.
 */
package com.valsarex.system.mvvm;

import com.github.terrakok.cicerone.NavigatorHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MvvmSingleAppActivity__MemberInjector implements MemberInjector<MvvmSingleAppActivity> {
  @Override
  public void inject(MvvmSingleAppActivity target, Scope scope) {
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
  }
}
