package com.jalveno.app.sdk.feature.remoteconfig.data;

import android.content.Context;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;

import f30.ApiSettings;

import mb0.Factory;
import mb0.Scope;

/**
 * Builds RemoteConfigRepositoryImpl from API settings, a Context, a log tag and a coroutine scope,
 * all taken from the given scope.
 */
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

        ApiSettings apiSettings = targetScope.b(ApiSettings.class);

        Context context = targetScope.b(Context.class);

        // This string must stay identical to the remoteconfig name the log tag is bound under.
        String logTag = targetScope.a(String.class, "com.jalveno.app.sdk.feature.remoteconfig.di.LogTagName");

        EnvCoroutineScope envCoroutineScope = targetScope.b(EnvCoroutineScope.class);

        // The arguments follow the constructor's order, with apiSettings placed before context.
        return new RemoteConfigRepositoryImpl(apiSettings, context, logTag, envCoroutineScope);
    }

}
