/*
 * Builds a NotificationChannelsInteractor for Toothpick from three values resolved in one scope: a
 * named log tag string, an Android Context and a ResourceReader. The lookups run in a fixed order
 * before construction, and any unbound one stops the build before the constructor is reached.
 */
package com.jalveno.app.sdk.feature.channels.domain;

import android.content.Context;

import com.jalveno.app.base.resources.ResourceReader;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationChannelsInteractor__Factory implements Factory<NotificationChannelsInteractor> {
  @Override
  public NotificationChannelsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is a named lookup, so only a String bound under this exact qualifier is returned.
    String str = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.channels.di.LogTagName");
    // The Context is taken from the scope by type, and this factory does not choose which Android
    // context it is.
    Context context = targetScope.getInstance(Context.class);
    ResourceReader resourceReader = targetScope.getInstance(ResourceReader.class);
    return new NotificationChannelsInteractor(str, context, resourceReader);
  }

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
}
