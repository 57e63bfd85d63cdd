/*
 * Supplies NewsRepositoryImpl to Toothpick by resolving the news API, the critical error handler
 * and the dispatchers from the requesting scope and passing them in that order. All annotation
 * flags are false, so the repository is not cached by the scope, and getTargetScope keeps
 * resolution in the scope handed to createInstance.
 */
package com.jalveno.app.sdk.feature.news.main.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.news.main.data.network.NewsApi;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsRepositoryImpl__Factory implements Factory {
  @java.lang.Override
   public boolean hasSingletonAnnotation() {
    return false;
  }

  @java.lang.Override
   public boolean hasReleasableAnnotation() {
    return false;
  }

  @java.lang.Override
   public boolean hasScopeAnnotation() {
    return false;
  }

  @java.lang.Override
   public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @java.lang.Override
   public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @java.lang.Override
   public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @java.lang.Override
   public NewsRepositoryImpl createInstance(Scope scope) {
     Scope scope1 = getTargetScope(scope);
     // NewsApi is resolved first; if this lookup throws, the later lookups and the constructor
     // never run.
     NewsApi NewsApi = scope1.getInstance(NewsApi.class);
     CriticalErrorHandler CriticalErrorHandler = scope1.getInstance(CriticalErrorHandler.class);
     Dispatchers Dispatchers = scope1.getInstance(Dispatchers.class);
     return new NewsRepositoryImpl(NewsApi, CriticalErrorHandler, Dispatchers);
  }
}
