/*
 * Builds RemoteConfigRepositoryImpl from a Moshi instance, an Android Context, the remote-config
 * log tag and an EnvCoroutineScope. All four are taken from the requesting scope and passed to the
 * constructor in that order.
 */
package com.jalveno.app.sdk.feature.remoteconfig.data;

import android.content.Context;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoteConfigRepositoryImpl__Factory implements Factory {

    public RemoteConfigRepositoryImpl__Factory() {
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
    public RemoteConfigRepositoryImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        // Moshi is taken from the scope rather than created here. The repository therefore uses
        // whatever instance the scope binds, along with any adapters registered on it.
        Moshi moshi = targetScope.getInstance(Moshi.class);

        Context context = targetScope.getInstance(Context.class);

        // This is a named String lookup, and the qualifier must match the remote-config log tag
        // binding exactly.
        String logTag = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.remoteconfig.di.LogTagName");

        EnvCoroutineScope envCoroutineScope = targetScope.getInstance(EnvCoroutineScope.class);

        return new RemoteConfigRepositoryImpl(moshi, context, logTag, envCoroutineScope);
    }

}
