/*
 * Toothpick factory that constructs a ChatSupportFragment and then hands it to the member
 * injector, which fills its scope field from the scope passed in. getTargetScope leaves the scope
 * unchanged. All five annotation queries return false, so nothing is cached as a singleton.
 */
package com.jalveno.app.ui.feature.chatsupport.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChatSupportFragment__Factory implements Factory<ChatSupportFragment> {
  private MemberInjector<ChatSupportFragment> memberInjector = new ChatSupportFragment__MemberInjector();

  @Override
  public ChatSupportFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ChatSupportFragment chatSupportFragment = new ChatSupportFragment();
    memberInjector.inject(chatSupportFragment, scope);
    return chatSupportFragment;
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
