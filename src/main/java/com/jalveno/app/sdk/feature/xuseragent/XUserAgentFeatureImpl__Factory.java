/*
 * Builds XUserAgentFeatureImpl for Toothpick from three scope lookups: build information, the
 * languages feature and the environment coroutine scope. They are passed to the constructor in
 * that order.
 */
package com.jalveno.app.sdk.feature.xuseragent;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.api.xuserageent.BuildConfigInfo;

import toothpick.Factory;
import toothpick.Scope;

public final class XUserAgentFeatureImpl__Factory implements Factory {
  /**
   * The target scope is the caller's own, so each scope that requests this type resolves the three
   * dependencies from itself and its ancestors.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public XUserAgentFeatureImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BuildConfigInfo parentScopeInstance0 = targetScope.getInstance(BuildConfigInfo.class);
    LanguagesFeature parentScopeInstance1 = targetScope.getInstance(LanguagesFeature.class);
    EnvCoroutineScope parentScopeInstance2 = targetScope.getInstance(EnvCoroutineScope.class);
    // Each call constructs a new instance, and this factory caches nothing.
    return new XUserAgentFeatureImpl(
        parentScopeInstance0,
        parentScopeInstance1,
        parentScopeInstance2
    );
  }
}
