/*
 * Builds a SplashDataInteractor for Toothpick from a named log-tag String, a SplashRepository and
 * an EnvCoroutineScope, all taken from the requesting scope.
 */
package com.jalveno.app.sdk.feature.splash.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class SplashDataInteractor__Factory implements Factory {
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public com.jalveno.app.sdk.feature.splash.domain.SplashDataInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The String is looked up by qualifier name, not by type alone, so a plain unnamed String
    // binding would not satisfy it, and the name here must match the one used where the tag is
    // bound.
    String logTag = scope.getInstance(String.class, "com.jalveno.app.sdk.feature.splash.di.LogTagName");
    SplashRepository repository = scope.getInstance(SplashRepository.class);
    EnvCoroutineScope envScope = scope.getInstance(EnvCoroutineScope.class);
    return new SplashDataInteractor(logTag, repository, envScope);
  }
}
