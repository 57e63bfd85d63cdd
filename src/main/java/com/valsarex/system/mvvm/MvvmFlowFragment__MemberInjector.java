package com.valsarex.system.mvvm;

import com.github.terrakok.cicerone.NavigatorHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MvvmFlowFragment__MemberInjector implements MemberInjector<MvvmFlowFragment> {
  @Override
  public void inject(MvvmFlowFragment target, Scope scope) {
    // The flow scope binds the flow's own NavigatorHolder (flowModule).
    target.navigatorHolder = scope.getInstance(NavigatorHolder.class);
  }
}
