/*
 * Builds a TokenApiProvider for Toothpick from a PublicApiFactory and a ConfigFeature found in the
 * requesting scope. The factory caches nothing, so each request produces a new provider.
 */
package com.jalveno.app.sdk.feature.kyc.di;

import com.jalveno.app.base.data.api.PublicApiFactory;
import com.jalveno.app.sdk.api.config.ConfigFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class TokenApiProvider__Factory implements Factory<TokenApiProvider> {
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
    public TokenApiProvider createInstance(Scope scope) {
        Scope scope0 = getTargetScope(scope);
        // Both dependencies are resolved before the constructor runs, so a failure in either
        // lookup leaves no partly built provider.
        Object param1 = scope0.getInstance(PublicApiFactory.class);
        Object param2 = scope0.getInstance(ConfigFeature.class);
        return new TokenApiProvider((PublicApiFactory) param1, (ConfigFeature) param2);
    }
}
