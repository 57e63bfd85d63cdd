/*
 * Fills only the scope field of an InstructionFragment, with the instance the given scope binds
 * for Scope.class.
 */
package com.jalveno.app.features.processing.ui.instruction;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class InstructionFragment__MemberInjector implements MemberInjector<InstructionFragment> {

  public void inject(InstructionFragment target, Scope scope) {
    target.scope = scope.getInstance(Scope.class);
  }

}
