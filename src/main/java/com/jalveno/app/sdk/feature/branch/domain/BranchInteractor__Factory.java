/*
 * Builds a BranchInteractor from a Toothpick scope. It fetches, in constructor order, an
 * ActivityContextHolder, a named log-tag String and an AppEventsFeature from the given scope.
 * Every annotation query returns false.
 */
package com.jalveno.app.sdk.feature.branch.domain;

import com.jalveno.app.base.presentation.ActivityContextHolder;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import toothpick.Factory;
import toothpick.Scope;

public final class BranchInteractor__Factory implements Factory<BranchInteractor> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public BranchInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The String is looked up by the full name of the branch LogTagName qualifier, so only a
    // String bound under that name matches; a plain unnamed String binding is not used.
    return new BranchInteractor(
        targetScope.getInstance(ActivityContextHolder.class),
        targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.branch.di.LogTagName"),
        targetScope.getInstance(AppEventsFeature.class));
  }
}
