/*
 * Builds ReferAFriendRepositoryImpl using only an Android Context taken from the requesting scope.
 */
package com.jalveno.app.sdk.feature.referafriend.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ReferAFriendRepositoryImpl__Factory implements Factory<ReferAFriendRepositoryImpl> {

    public ReferAFriendRepositoryImpl__Factory() {
    }

    /**
     * These false flags leave lifetime to the bindings, because the factory marks the class as
     * neither scoped, singleton nor releasable.
     */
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
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public ReferAFriendRepositoryImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        // Context is looked up by type, so the context the repository gets depends on what the
        // scope binds to Context.class.
        Context context = targetScope.getInstance(Context.class);

        return new ReferAFriendRepositoryImpl(context);
    }

}
