/*
 * Creates AccountInfoFeatureImpl for Toothpick from the account-info redux store, the session
 * feature and the environment coroutine scope, all resolved in the scope it receives and passed to
 * the constructor in that order. Unlike the A/B factories, it implements the typed
 * Factory<AccountInfoFeatureImpl>, so the return type of createInstance is checked against the
 * interface.
 */
package com.jalveno.app.sdk.feature.accountinfo;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.session.SessionFeature;
import com.jalveno.app.sdk.feature.accountinfo.domain.redux.AccountInfoReduxStore;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for AccountInfoFeatureImpl.
 */
public final class AccountInfoFeatureImpl__Factory implements Factory<AccountInfoFeatureImpl> {
    @Override public AccountInfoFeatureImpl createInstance(Scope scope) {
        scope = this.getTargetScope(scope);
        AccountInfoReduxStore param1 = scope.getInstance(AccountInfoReduxStore.class);
        SessionFeature param2 = scope.getInstance(SessionFeature.class);
        EnvCoroutineScope param3 = scope.getInstance(EnvCoroutineScope.class);
        return new AccountInfoFeatureImpl(param1, param2, param3);
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override public boolean hasReleasableAnnotation() {
        return false;
    }

    /**
     * With the singleton flag false, every resolution builds a new AccountInfoFeatureImpl around
     * whichever store instance the scope returns.
     */
    @Override public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override public boolean hasScopeAnnotation() {
        return false;
    }
}
