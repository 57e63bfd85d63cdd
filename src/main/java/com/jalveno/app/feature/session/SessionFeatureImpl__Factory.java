/*
 * Creates SessionFeatureImpl instances for Toothpick by resolving an EnvCoroutineScope and an
 * AuthDataFeature from the requesting scope and handing both to the constructor.
 */
package com.jalveno.app.feature.session;

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SessionFeatureImpl__Factory implements Factory<SessionFeatureImpl> {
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
  @SuppressWarnings("CyclomaticComplexity")
  public SessionFeatureImpl createInstance(Scope scope) {
    // getTargetScope returns its argument, so both lookups start in the very scope passed in.
    Scope targetScope = getTargetScope(scope);
    // Java evaluates arguments left to right, so EnvCoroutineScope is looked up before
    // AuthDataFeature. If either lookup throws, no SessionFeatureImpl is built.
    SessionFeatureImpl sessionFeatureImpl =
        new SessionFeatureImpl(targetScope.getInstance(EnvCoroutineScope.class),targetScope.getInstance(AuthDataFeature.class));
    return sessionFeatureImpl;
  }
}
