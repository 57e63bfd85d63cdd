/*
 * Builds a NewsProvidersRepositoryImpl by taking the network API, the critical-error handler and
 * the dispatchers from the caller's scope and passing them to the constructor. getTargetScope
 * hands back the same scope, so no other scope is searched by this factory. Every annotation check
 * answers false, so the repository is not declared singleton, releasable or scoped.
 */
package com.jalveno.app.sdk.feature.news.providers.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.news.providers.data.network.NewsProvidersApi;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsProvidersRepositoryImpl__Factory implements Factory<NewsProvidersRepositoryImpl> {
  @Override
  public NewsProvidersRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    NewsProvidersApi newsProvidersApi = targetScope.getInstance(NewsProvidersApi.class);
    CriticalErrorHandler criticalErrorHandler = targetScope.getInstance(CriticalErrorHandler.class);
    Dispatchers dispatchers = targetScope.getInstance(Dispatchers.class);
    // Constructor order here is API, error handler, dispatchers. The notification-center
    // repository factory passes the same two helper types in the opposite order.
    return new NewsProvidersRepositoryImpl(newsProvidersApi, criticalErrorHandler, dispatchers);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
}
