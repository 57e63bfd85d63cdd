package com.jalveno.app.sdk.feature.exchange.wtp.data;

import android.content.Context;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates a WtpExperimentRepositoryImpl whose only dependency is the Android Context taken from
 * the given scope.
 */
public final class WtpExperimentRepositoryImpl__Factory implements a_2 {
  @Override
  public  WtpExperimentRepositoryImpl createInstance(h_2 scope) {
    scope = getTargetScope(scope);
    // The cast throws ClassCastException if anything other than a Context comes back.
    Context context = (Context) scope.b(Context.class);
    WtpExperimentRepositoryImpl instance = new WtpExperimentRepositoryImpl(context);
    return instance;
    }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public  h_2 getTargetScope(h_2 scope) {
    return scope;
  }
}
