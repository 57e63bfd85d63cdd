/*
 * Builds the providers-domain DataLoadInteractor from a NewsProvidersRepository and the
 * dispatchers, both looked up in the scope passed in. No annotation is reported for the created
 * interactor.
 */
package com.jalveno.app.sdk.feature.news.providers.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class DataLoadInteractor__Factory implements Factory<DataLoadInteractor> {
  @Override
  public DataLoadInteractor createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // The lookup is made by the NewsProvidersRepository type, not by the Impl class that
    // NewsProvidersRepositoryImpl__Factory builds.
    NewsProvidersRepository newsProvidersRepository = targetScope.getInstance(NewsProvidersRepository.class);
    Dispatchers dispatchers = targetScope.getInstance(Dispatchers.class);
    return new DataLoadInteractor(newsProvidersRepository, dispatchers);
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
