/*
 * Builds RateUsRepositoryImpl for Toothpick. It takes an Android Context, an EnvCoroutineScope and
 * a named log tag from the requesting scope and passes them to the constructor in that order.
 */
package com.jalveno.app.sdk.feature.rateus.data.repository;

import android.content.Context;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class RateUsRepositoryImpl__Factory implements Factory {

    public RateUsRepositoryImpl__Factory() {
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
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public RateUsRepositoryImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        Context context = targetScope.getInstance(Context.class);

        EnvCoroutineScope envCoroutineScope = targetScope.getInstance(EnvCoroutineScope.class);

        // The String is looked up by qualifier name, not by type alone. The name must match its
        // binding exactly or the lookup misses, and the rate-us interactor factory reads the same
        // name.
        String logTag = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.rateus.di.LogTagName");

        return new RateUsRepositoryImpl(context, envCoroutineScope, logTag);
    }

}
