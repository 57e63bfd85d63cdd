/*
 * Builds a TokenRepositoryImpl for Toothpick from four collaborators resolved in the requesting
 * scope: AuthDataFeature, TokenApi, CriticalErrorHandler and Dispatchers. It declares no caching
 * annotations, so the factory builds a new repository on every injection.
 */
package com.jalveno.app.sdk.feature.kyc.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.feature.kyc.data.network.TokenApi;

import toothpick.Factory;
import toothpick.Scope;

public final class TokenRepositoryImpl__Factory implements Factory<TokenRepositoryImpl> {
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

    @Override
    public TokenRepositoryImpl createInstance(Scope scope) {
        Scope scope0 = getTargetScope(scope);
        Object param1 = scope0.getInstance(AuthDataFeature.class);
        // TokenApi is requested by type only, so the scope must hold a binding that can produce
        // it.
        Object param2 = scope0.getInstance(TokenApi.class);
        Object param3 = scope0.getInstance(CriticalErrorHandler.class);
        // The in-app review store factory requests this same Dispatchers type, so in a given scope
        // both receive whatever that binding yields.
        Object param4 = scope0.getInstance(Dispatchers.class);
        return new TokenRepositoryImpl((AuthDataFeature) param1, (TokenApi) param2, (CriticalErrorHandler) param3, (Dispatchers) param4);
    }
}
