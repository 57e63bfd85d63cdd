/*
 * Creates ReferAFriendFeatureImpl for Toothpick by looking up a ReferAFriendInteractor in the
 * requesting scope and wrapping it. No caching flag is set, so every createInstance call builds a
 * new feature object.
 */
package com.jalveno.app.sdk.feature.referafriend;

import com.jalveno.app.sdk.feature.referafriend.domain.ReferAFriendInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class ReferAFriendFeatureImpl__Factory implements Factory<ReferAFriendFeatureImpl> {

    public ReferAFriendFeatureImpl__Factory() {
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

    /**
     * Because the incoming scope is kept, the interactor is drawn from the same scope that asked
     * for the feature.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public ReferAFriendFeatureImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        ReferAFriendInteractor interactor = targetScope.getInstance(ReferAFriendInteractor.class);

        return new ReferAFriendFeatureImpl(interactor);
    }

}
