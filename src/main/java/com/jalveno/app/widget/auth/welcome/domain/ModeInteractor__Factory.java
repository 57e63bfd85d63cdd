/*
 * Builds a ModeInteractor for Toothpick by looking up five dependencies in the given scope and
 * passing them to the constructor in its parameter order. One of them is a DetectModeInteractor.
 * When DetectModeInteractor__Factory is what builds it, that factory asks the same scope for
 * AuthDataFeature a second time. No flag method returns true, so every request builds a new
 * ModeInteractor in the scope that asked.
 */
package com.jalveno.app.widget.auth.welcome.domain;

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class ModeInteractor__Factory implements Factory<ModeInteractor> {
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
    public ModeInteractor createInstance(Scope scope) {
        // All five lookups use this one scope. A new constructor parameter needs its own lookup
        // here and an argument in the matching position of the constructor call.
        Scope scopeInstance = getTargetScope(scope);
        Object authDataInstance = scopeInstance.getInstance(AuthDataFeature.class);
        AuthDataFeature authDataFeature = (AuthDataFeature) authDataInstance;
        Object accountInfoInstance = scopeInstance.getInstance(AccountInfoFeature.class);
        AccountInfoFeature accountInfoFeature = (AccountInfoFeature) accountInfoInstance;
        Object authLoginInstance = scopeInstance.getInstance(AuthLoginFeature.class);
        AuthLoginFeature authLoginFeature = (AuthLoginFeature) authLoginInstance;
        Object detectModeInstance = scopeInstance.getInstance(DetectModeInteractor.class);
        DetectModeInteractor detectModeInteractor = (DetectModeInteractor) detectModeInstance;
        // The coroutine scope is taken from the injector rather than created here, so it comes
        // from whatever the scope binds for that type.
        Object envScopeInstance = scopeInstance.getInstance(EnvCoroutineScope.class);
        EnvCoroutineScope envCoroutineScope = (EnvCoroutineScope) envScopeInstance;
        return new ModeInteractor(authDataFeature, accountInfoFeature, authLoginFeature, detectModeInteractor, envCoroutineScope);
    }
}
