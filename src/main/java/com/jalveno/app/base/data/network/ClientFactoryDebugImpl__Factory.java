/*
 * Builds a ClientFactoryDebugImpl for Toothpick by pulling an Android Context and eleven
 * interceptors out of the requesting scope and passing them to its constructor. The target scope
 * is the requesting scope itself. All five annotation flags are false, and the factory holds no
 * fields, so it keeps no instance between calls.
 */
package com.jalveno.app.base.data.network;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientFactoryDebugImpl__Factory implements Factory {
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
  public ClientFactoryDebugImpl createInstance(Scope scope) {
    // Lookups run in the listed order. If any type has no binding, Toothpick throws and the
    // constructor is never called.
    Scope parentScope = getTargetScope(scope);
    Context context = parentScope.getInstance(Context.class);
    com.jalveno.app.base.data.network.interceptors.InjectAuthDataInterceptor injectAuthDataInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.InjectAuthDataInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.ApiAuthErrorToHttp401Interceptor apiAuthErrorToHttp401Interceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.ApiAuthErrorToHttp401Interceptor.class);
    com.jalveno.app.base.data.network.interceptors.HttpErrorsInterceptor httpErrorsInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.HttpErrorsInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.UnauthorizedHandlerInterceptor unauthorizedHandlerInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.UnauthorizedHandlerInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.OldApiErrorToExceptionInterceptor oldApiErrorToExceptionInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.OldApiErrorToExceptionInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.AddXUserAgentInterceptor addXUserAgentInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.AddXUserAgentInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.AddXAccessTokenInterceptor addXAccessTokenInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.AddXAccessTokenInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.AddXDeviceIdInterceptor addXDeviceIdInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.AddXDeviceIdInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.AddAdIdInterceptor addAdIdInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.AddAdIdInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.AddAuthorizationInterceptor addAuthorizationInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.AddAuthorizationInterceptor.class);
    // DisableThrottlerInterceptor is the only dependency this factory fetches that
    // ClientFactoryImpl__Factory does not; the Context and the other ten interceptors match.
    com.jalveno.app.base.data.network.interceptors.DisableThrottlerInterceptor disableThrottlerInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.DisableThrottlerInterceptor.class);
    // Arguments are positional and follow this class's constructor order, which differs from
    // ClientFactoryImpl's: here ApiAuthErrorToHttp401Interceptor comes before
    // HttpErrorsInterceptor, and UnauthorizedHandlerInterceptor comes before
    // OldApiErrorToExceptionInterceptor.
    return new ClientFactoryDebugImpl(context, injectAuthDataInterceptor, apiAuthErrorToHttp401Interceptor, httpErrorsInterceptor, unauthorizedHandlerInterceptor, oldApiErrorToExceptionInterceptor, addXUserAgentInterceptor, addXAccessTokenInterceptor, addXDeviceIdInterceptor, addAdIdInterceptor, addAuthorizationInterceptor, disableThrottlerInterceptor);
  }
}
