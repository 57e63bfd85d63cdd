/*
 * Toothpick factory that creates a UiChatSupportFeatureImpl through its no-argument constructor.
 * The scope argument is never read, since nothing is resolved from it. Every annotation query
 * returns false, so each call makes a fresh instance.
 */
package com.jalveno.app.ui.feature.chatsupport;

import toothpick.Factory;
import toothpick.Scope;

public final class UiChatSupportFeatureImpl__Factory implements Factory<UiChatSupportFeatureImpl> {
  @Override
  public UiChatSupportFeatureImpl createInstance(Scope scope) {
    UiChatSupportFeatureImpl uiChatSupportFeatureImpl = new UiChatSupportFeatureImpl();
    return uiChatSupportFeatureImpl;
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
