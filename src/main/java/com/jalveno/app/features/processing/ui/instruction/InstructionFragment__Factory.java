/*
 * Creates an InstructionFragment with its no-argument constructor and hands it to an
 * InstructionFragment__MemberInjector, which fills its fields from the same scope before the
 * fragment is returned. getTargetScope returns its input and all five annotation flags are false,
 * so no instance is shared between calls.
 */
package com.jalveno.app.features.processing.ui.instruction;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class InstructionFragment__Factory implements Factory<InstructionFragment> {

  /**
   * A single injector per factory, reused for every fragment this factory creates.
   */
  private MemberInjector<InstructionFragment> memberInjector = new InstructionFragment__MemberInjector();

  @Override public InstructionFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    InstructionFragment instructionFragment;
    instructionFragment = new InstructionFragment();
    memberInjector.inject(instructionFragment, targetScope);
    return instructionFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
