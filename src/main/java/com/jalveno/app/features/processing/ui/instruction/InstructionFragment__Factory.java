package com.jalveno.app.features.processing.ui.instruction;

import mb0.a_2;
import mb0.g_2;
import mb0.h_2;

/**
 * Built by no-argument construction followed by member injection. The injector sets only the scope
 * field.
 */
public final class InstructionFragment__Factory implements a_2 {

  private g_2 memberInjector = new InstructionFragment__MemberInjector();

  @Override public InstructionFragment createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    InstructionFragment instructionFragment;
    instructionFragment = new InstructionFragment();
    // The injector receives the target scope, which here is always the scope passed in.
    memberInjector.inject(instructionFragment, targetScope);
    return instructionFragment;
  }

  @Override public h_2 getTargetScope(h_2 scope) {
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
