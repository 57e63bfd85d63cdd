/*
 * Toothpick factory that builds a ChatFragment with its no-argument constructor and then fills its
 * injected field from the given scope through the member injector. Every annotation query answers
 * false, so the binding is unscoped and not a singleton.
 */
package com.jalveno.app.ui.feature.chat.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChatFragment__Factory implements Factory<ChatFragment> {
  private MemberInjector<ChatFragment> memberInjector = new ChatFragment__MemberInjector();

  @Override
  public ChatFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ChatFragment chatFragment = new ChatFragment();
    // Injection runs after construction, so the field is still unset while the constructor runs.
    memberInjector.inject(chatFragment, scope);
    return chatFragment;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
