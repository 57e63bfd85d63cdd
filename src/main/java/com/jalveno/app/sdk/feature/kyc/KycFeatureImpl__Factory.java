/*
 * Builds a KycFeatureImpl for Toothpick around a KycReduxStore taken from the requesting scope.
 * Unlike the raw Factory types above, this factory is declared as Factory<KycFeatureImpl>.
 */
package com.jalveno.app.sdk.feature.kyc;

import com.jalveno.app.sdk.feature.kyc.domain.redux.KycReduxStore;

import toothpick.Factory;
import toothpick.Scope;

public final class KycFeatureImpl__Factory implements Factory<KycFeatureImpl> {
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
    public KycFeatureImpl createInstance(Scope scope) {
        Scope scope0 = getTargetScope(scope);
        // Whether features share one store depends on the KycReduxStore binding: without singleton
        // binding, each feature built here gets its own store.
        Object param1 = scope0.getInstance(KycReduxStore.class);
        return new KycFeatureImpl((KycReduxStore) param1);
    }
}
