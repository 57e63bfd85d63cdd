/*
 * Supplies WtpExperimentRepositoryImpl to Toothpick. createInstance resolves an Android Context
 * from the given scope and hands it to the constructor as its sole argument.
 */
package com.jalveno.app.sdk.feature.exchange.wtp.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class WtpExperimentRepositoryImpl__Factory implements Factory<WtpExperimentRepositoryImpl> {
  @Override
  public  WtpExperimentRepositoryImpl createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The assignment throws ClassCastException if anything other than a Context comes back.
    Context context = scope.getInstance(Context.class);
    WtpExperimentRepositoryImpl instance = new WtpExperimentRepositoryImpl(context);
    return instance;
    }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // All five flags are false, so each request yields a separate repository rather than a shared
    // one, each built with the Context of the requesting scope.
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
  public  Scope getTargetScope(Scope scope) {
    return scope;
  }
}
