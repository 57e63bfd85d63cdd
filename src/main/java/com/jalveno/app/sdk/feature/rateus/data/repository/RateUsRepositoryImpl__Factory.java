package com.jalveno.app.sdk.feature.rateus.data.repository;

import android.content.Context;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import mb0.Factory;
import mb0.Scope;

/**
 * Builds RateUsRepositoryImpl. Each createInstance call constructs a new repository from the
 * Context, coroutine scope and log tag found in the given scope.
 */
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

        Context context = targetScope.b(Context.class);

        EnvCoroutineScope envCoroutineScope = targetScope.b(EnvCoroutineScope.class);

        // This name must match the one the tag is bound under. RateUsInteractor__Factory asks for
        // the same name, so both classes share one tag.
        String logTag = targetScope.a(String.class, "com.jalveno.app.sdk.feature.rateus.di.LogTagName");

        return new RateUsRepositoryImpl(context, envCoroutineScope, logTag);
    }

}
