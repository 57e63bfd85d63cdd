/*
 * Creates ReduxCoroutineScopeFeatureImpl for Toothpick from the scope's Dispatchers and a named
 * String. The String is resolved together with a name, so an unnamed String binding in the scope
 * would not satisfy it.
 */
package com.jalveno.app.feature.reduxscope;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class ReduxCoroutineScopeFeatureImpl__Factory implements Factory<ReduxCoroutineScopeFeatureImpl> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public ReduxCoroutineScopeFeatureImpl createInstance(Scope scope) {
    // targetScope is the requesting scope itself, because getTargetScope returns its argument.
    Scope targetScope = getTargetScope(scope);
    // The log tag is bound by name, under the qualifier's class name.
    return new ReduxCoroutineScopeFeatureImpl(
        targetScope.getInstance(Dispatchers.class),
        targetScope.getInstance(String.class, "com.jalveno.app.feature.reduxscope.di.LogTagName"));
  }
}
