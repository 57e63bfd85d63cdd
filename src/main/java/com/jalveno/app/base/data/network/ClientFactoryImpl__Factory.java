/*
 * Builds a ClientFactoryImpl for Toothpick from an Android Context and ten interceptors, each
 * fetched from the requesting scope before a single constructor call. All five annotation flags
 * are false and the target scope is the one passed in. So the factory neither caches the result
 * nor redirects lookups to another scope.
 */
package com.jalveno.app.base.data.network;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ClientFactoryImpl__Factory implements Factory {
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
  public ClientFactoryImpl createInstance(Scope scope) {
    // A failed lookup throws from Toothpick before the constructor runs, so a partly built
    // ClientFactoryImpl never escapes.
    Scope parentScope = getTargetScope(scope);
    Context context = parentScope.getInstance(Context.class);
    com.jalveno.app.base.data.network.interceptors.InjectAuthDataInterceptor injectAuthDataInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.InjectAuthDataInterceptor.class);
    // Here HttpErrorsInterceptor is fetched and passed before ApiAuthErrorToHttp401Interceptor,
    // the reverse of the debug factory; keep this order in step with ClientFactoryImpl's
    // constructor.
    com.jalveno.app.base.data.network.interceptors.HttpErrorsInterceptor httpErrorsInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.HttpErrorsInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.ApiAuthErrorToHttp401Interceptor apiAuthErrorToHttp401Interceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.ApiAuthErrorToHttp401Interceptor.class);
    com.jalveno.app.base.data.network.interceptors.OldApiErrorToExceptionInterceptor oldApiErrorToExceptionInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.OldApiErrorToExceptionInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.UnauthorizedHandlerInterceptor unauthorizedHandlerInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.UnauthorizedHandlerInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.AddXUserAgentInterceptor addXUserAgentInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.AddXUserAgentInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.AddXAccessTokenInterceptor addXAccessTokenInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.AddXAccessTokenInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.AddXDeviceIdInterceptor addXDeviceIdInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.AddXDeviceIdInterceptor.class);
    com.jalveno.app.base.data.network.interceptors.AddAdIdInterceptor addAdIdInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.AddAdIdInterceptor.class);
    // Unlike the debug factory, no DisableThrottlerInterceptor is fetched, so this variant never
    // reaches DebugToolsFeature through that path.
    com.jalveno.app.base.data.network.interceptors.AddAuthorizationInterceptor addAuthorizationInterceptor = parentScope.getInstance(com.jalveno.app.base.data.network.interceptors.AddAuthorizationInterceptor.class);
    // Every argument has a distinct type, so a mismatch with the constructor's parameter order
    // fails to compile rather than silently swapping interceptors.
    return new ClientFactoryImpl(context, injectAuthDataInterceptor, httpErrorsInterceptor, apiAuthErrorToHttp401Interceptor, oldApiErrorToExceptionInterceptor, unauthorizedHandlerInterceptor, addXUserAgentInterceptor, addXAccessTokenInterceptor, addXDeviceIdInterceptor, addAdIdInterceptor, addAuthorizationInterceptor);
  }
}
