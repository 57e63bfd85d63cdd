/*
 * Supplies Toothpick with DeleteAccountRepositoryImpl from the given scope, wiring it to the API,
 * dispatchers, a critical error handler and the captcha feature. It also receives the event bus
 * type that the feature factory requests. The flags all return false, and getTargetScope passes
 * the scope through unchanged.
 */
package com.jalveno.app.sdk.feature.deleteaccount.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.captcha.CaptchaFeature;
import com.jalveno.app.sdk.feature.deleteaccount.data.network.DeleteAccountApi;
import com.jalveno.app.sdk.feature.deleteaccount.domain.DeleteAccountEventBus;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteAccountRepositoryImpl__Factory implements Factory<DeleteAccountRepositoryImpl> {
  @Override public DeleteAccountRepositoryImpl createInstance(Scope scope) {
    // The scope is resolved once and reused for all five lookups, so they all start from the same
    // place.
    Scope targetScope = getTargetScope(scope);
    // Swapping two arguments of different types fails to compile, since each lookup is typed.
    return new DeleteAccountRepositoryImpl(
      targetScope.getInstance(DeleteAccountApi.class)
,
      targetScope.getInstance(DeleteAccountEventBus.class)
,
      targetScope.getInstance(Dispatchers.class)
,
      targetScope.getInstance(CriticalErrorHandler.class)
,
      targetScope.getInstance(CaptchaFeature.class)
    );
  }

  /**
   * Returning the caller's scope means lookups start where the request came from rather than in an
   * annotated ancestor scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
