package com.jalveno.app.sdk.feature.deleteaccount.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.captcha.CaptchaFeature;
import com.jalveno.app.sdk.feature.deleteaccount.data.network.DeleteAccountApi;
import com.jalveno.app.sdk.feature.deleteaccount.domain.DeleteAccountEventBus;

import mb0.a_2;
import mb0.h_2;

/**
 * Creates DeleteAccountRepositoryImpl with five arguments in constructor order: API, event bus,
 * dispatchers, critical error handler and captcha feature.
 */
public final class DeleteAccountRepositoryImpl__Factory implements a_2 {
  @Override public DeleteAccountRepositoryImpl createInstance(h_2 scope) {
    h_2 targetScope = getTargetScope(scope);
    // Swapping two arguments of different types fails to compile because of the casts.
    return new DeleteAccountRepositoryImpl(
      (DeleteAccountApi) targetScope.b(DeleteAccountApi.class)
,
      (DeleteAccountEventBus) targetScope.b(DeleteAccountEventBus.class)
,
      (Dispatchers) targetScope.b(Dispatchers.class)
,
      (CriticalErrorHandler) targetScope.b(CriticalErrorHandler.class)
,
      (CaptchaFeature) targetScope.b(CaptchaFeature.class)
    );
  }

  /**
   * Uses the passed scope as is, so no other scope is consulted.
   */
  @Override public h_2 getTargetScope(h_2 scope) {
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
