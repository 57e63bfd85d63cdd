/*
 * Builds ActivityContextHolder instances for the Toothpick injector by resolving a Context from
 * the scope it is given. getTargetScope returns that scope unchanged and every annotation flag is
 * false, so each createInstance call yields a new holder.
 */
package com.jalveno.app.base.presentation;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityContextHolder__Factory implements Factory {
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
  public ActivityContextHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context is whatever the passed scope resolves, and it is fetched only when
    // createInstance runs.
    Context context = targetScope.getInstance(Context.class);
    return new ActivityContextHolder(context);
  }
}
