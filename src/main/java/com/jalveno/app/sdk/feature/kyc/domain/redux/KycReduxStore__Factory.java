/*
 * Wires the KYC redux store for toothpick: createInstance resolves six dependencies from the scope
 * returned by getTargetScope and passes them to one constructor call. The store is where the three
 * interactors, the event bus, the session feature and the dispatchers meet.
 * InitialStateInteractor, TokenLoadInteractor, SumsubInteractor and SumsubEventBus each have a
 * factory in the kyc domain package.
 */
package com.jalveno.app.sdk.feature.kyc.domain.redux;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.session.SessionFeature;
import com.jalveno.app.sdk.feature.kyc.domain.InitialStateInteractor;
import com.jalveno.app.sdk.feature.kyc.domain.SumsubEventBus;
import com.jalveno.app.sdk.feature.kyc.domain.SumsubInteractor;
import com.jalveno.app.sdk.feature.kyc.domain.TokenLoadInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class KycReduxStore__Factory implements Factory<KycReduxStore> {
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
    public KycReduxStore createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The six dependencies resolve left to right in constructor order, Dispatchers first and
        // the event bus last, and a new store is returned on every call.
        return new KycReduxStore(targetScope.getInstance(Dispatchers.class), targetScope.getInstance(InitialStateInteractor.class), targetScope.getInstance(TokenLoadInteractor.class), targetScope.getInstance(SessionFeature.class), targetScope.getInstance(SumsubInteractor.class), targetScope.getInstance(SumsubEventBus.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
