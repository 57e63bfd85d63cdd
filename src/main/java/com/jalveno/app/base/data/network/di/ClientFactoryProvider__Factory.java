/*
 * Creates a ClientFactoryProvider from a named flag and the scope object itself, both read from
 * the requesting scope.
 */
package com.jalveno.app.base.data.network.di;

import com.valsarex.system.toothpick.PrimitiveWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientFactoryProvider__Factory implements Factory {
  @Override
  public Scope getTargetScope(Scope targetScope) {
    return targetScope;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public ClientFactoryProvider createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The second argument selects the binding by name, so an unnamed PrimitiveWrapper binding does
    // not satisfy it. The string must match the name used when the flag was bound.
    PrimitiveWrapper useDebugClient = parentScope.getInstance(PrimitiveWrapper.class, "com.jalveno.app.base.data.network.di.UseDebugClient");
    Scope scopeInstance = parentScope.getInstance(Scope.class);
    return new ClientFactoryProvider(useDebugClient, scopeInstance);
  }
}
