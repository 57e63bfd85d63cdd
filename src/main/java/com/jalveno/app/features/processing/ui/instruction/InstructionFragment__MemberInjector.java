package com.jalveno.app.features.processing.ui.instruction;

import mb0.g_2;
import mb0.h_2;

public final class InstructionFragment__MemberInjector implements g_2 {

  /**
   * Forwards the untyped call. A target that is not an InstructionFragment throws
   * ClassCastException.
   */
  @Override public void inject(Object target, h_2 scope) {
    inject((InstructionFragment) target, scope);
  }

  public void inject(InstructionFragment target, h_2 scope) {
    target.scope = (h_2) scope.b(h_2.class);
  }

}
