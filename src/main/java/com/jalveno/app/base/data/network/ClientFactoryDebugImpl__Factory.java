package com.jalveno.app.base.data.network;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds the debug client factory from twelve dependencies taken from the scope. No scope,
 * singleton or releasable flag is set, so every createInstance call repeats all lookups and
 * returns a new ClientFactoryDebugImpl.
 */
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
    // getTargetScope returns its argument unchanged, so every lookup below goes to the scope that
    // was passed in.
    Scope parentScope = getTargetScope(scope);
    // Lookups run top to bottom before the constructor. If one throws, the later lookups never run
    // and no instance is built.
    Context context = (Context) parentScope.getInstance(Context.class);
    com.jalveno.app.base.data.network.interceptors.InjectAuthDataInterceptor injectAuthDataInterceptor = (com.jalveno.app.base.data.network.interceptors.InjectAuthDataInterceptor) parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.InjectAuthDataInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.ApiAuthErrorToHttp401Interceptor apiAuthErrorToHttp401Interceptor = (com.jalveno.app.base.data.network.interceptors.ApiAuthErrorToHttp401Interceptor) parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.ApiAuthErrorToHttp401Interceptor.class);
    com.jalveno.app.base.data.network.interceptors.HttpErrorsInterceptor httpErrorsInterceptor = (com.jalveno.app.base.data.network.interceptors.HttpErrorsInterceptor) parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.HttpErrorsInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.UnauthorizedHandlerInterceptor unauthorizedHandlerInterceptor = (com.jalveno.app.base.data.network.interceptors.UnauthorizedHandlerInterceptor) parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.UnauthorizedHandlerInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.OldApiErrorToExceptionInterceptor oldApiErrorToExceptionInterceptor = (com.jalveno.app.base.data.network.interceptors.OldApiErrorToExceptionInterceptor) parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.OldApiErrorToExceptionInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.AddXUserAgentInterceptor addXUserAgentInterceptor = (com.jalveno.app.base.data.network.interceptors.AddXUserAgentInterceptor) parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.AddXUserAgentInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.AddXAccessTokenInterceptor addXAccessTokenInterceptor = (com.jalveno.app.base.data.network.interceptors.AddXAccessTokenInterceptor) parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.AddXAccessTokenInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.AddXDeviceIdInterceptor addXDeviceIdInterceptor = (com.jalveno.app.base.data.network.interceptors.AddXDeviceIdInterceptor) parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.AddXDeviceIdInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.AddAdIdInterceptor addAdIdInterceptor = (com.jalveno.app.base.data.network.interceptors.AddAdIdInterceptor) parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.AddAdIdInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.AddAuthorizationInterceptor addAuthorizationInterceptor = (com.jalveno.app.base.data.network.interceptors.AddAuthorizationInterceptor) parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.AddAuthorizationInterceptor.class);
    // Only the debug factory needs DisableThrottlerInterceptor. ClientFactoryImpl is built without
    // it.
    com.jalveno.app.base.data.network.interceptors.DisableThrottlerInterceptor disableThrottlerInterceptor = (com.jalveno.app.base.data.network.interceptors.DisableThrottlerInterceptor) parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.DisableThrottlerInterceptor.class);
    // Arguments must follow the constructor's parameter order. Here
    // ApiAuthErrorToHttp401Interceptor comes before HttpErrorsInterceptor, the reverse of
    // ClientFactoryImpl. All twelve types differ, so a swapped pair fails to compile instead of
    // miswiring.
    return new ClientFactoryDebugImpl(context, injectAuthDataInterceptor, apiAuthErrorToHttp401Interceptor, httpErrorsInterceptor, unauthorizedHandlerInterceptor, oldApiErrorToExceptionInterceptor, addXUserAgentInterceptor, addXAccessTokenInterceptor, addXDeviceIdInterceptor, addAdIdInterceptor, addAuthorizationInterceptor, disableThrottlerInterceptor);
  }
}
