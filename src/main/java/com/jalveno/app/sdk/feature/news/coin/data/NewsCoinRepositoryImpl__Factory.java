/*
 * Builds NewsCoinRepositoryImpl from four scope lookups: a String bound under a qualifier name,
 * the NewsApi, a CriticalErrorHandler and Dispatchers. The results are cast and passed to the
 * constructor in the same order as the lookups. All marker queries answer false.
 */
package com.jalveno.app.sdk.feature.news.coin.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.feature.news.coin.data.network.NewsApi;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsCoinRepositoryImpl__Factory implements Factory<NewsCoinRepositoryImpl> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public NewsCoinRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The String is resolved by type and qualifier name together, so only a String bound under
    // exactly this name satisfies it, not a plain unnamed String binding.
    Object parentImpl = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.news.coin.di.CoinTickerName");
    Object parentImpl_ = targetScope.getInstance(NewsApi.class);
    Object parentImpl__ = targetScope.getInstance(CriticalErrorHandler.class);
    Object parentImpl___ = targetScope.getInstance(Dispatchers.class);
    // The fully qualified casts name the same types imported above, and the argument order follows
    // the lookup order.
    return new NewsCoinRepositoryImpl((java.lang.String) parentImpl,
        (com.jalveno.app.sdk.feature.news.coin.data.network.NewsApi) parentImpl_,
        (com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler) parentImpl__,
        (com.jalveno.app.base.domain.dispatchers.Dispatchers) parentImpl___);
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
