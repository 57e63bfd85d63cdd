package com.jalveno.app.base.presentation;

import android.content.Context;

import mb0.a_2;
import mb0.h_2;

public final class ActivityContextHolder__Factory implements a_2 {
  @Override
  public h_2 getTargetScope(h_2 scope) {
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
  public ActivityContextHolder createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    Context context = (Context) targetScope.b(Context.class);
    return new ActivityContextHolder(context);
  }
}
