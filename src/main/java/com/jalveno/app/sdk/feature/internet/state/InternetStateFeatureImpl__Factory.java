/*
 * Builds an InternetStateFeatureImpl for Toothpick from two values taken from the requesting
 * scope, an Android Context and an EnvCoroutineScope. All annotation flags are false, so each call
 * gives a new feature object.
 */
package com.jalveno.app.sdk.feature.internet.state;

import android.content.Context;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import toothpick.Factory;
import toothpick.Scope;

public final class InternetStateFeatureImpl__Factory implements Factory {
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
    public InternetStateFeatureImpl createInstance(Scope scope) {
        Scope scope0 = getTargetScope(scope);
        Object param1 = scope0.getInstance(Context.class);
        // The coroutine scope is not created here; the feature gets whatever instance the
        // Toothpick scope's binding for EnvCoroutineScope returns.
        Object param2 = scope0.getInstance(EnvCoroutineScope.class);
        return new InternetStateFeatureImpl((Context) param1, (EnvCoroutineScope) param2);
    }
}
