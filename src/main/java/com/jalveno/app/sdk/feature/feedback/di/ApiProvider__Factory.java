package com.jalveno.app.sdk.feature.feedback.di;

import com.jalveno.app.base.data.api.ApiFactory;

import mb0.a_2;
import mb0.h_2;

public final class ApiProvider__Factory implements a_2 {
    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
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
    public h_2 getTargetScope(h_2 scope) {
        return scope;
    }

    @Override
    public ApiProvider createInstance(h_2 scope) {
        // Each call builds a new ApiProvider from an ApiFactory; a value of another type throws
        // ClassCastException, while null passes the cast.
        return new ApiProvider((ApiFactory) getTargetScope(scope).b(ApiFactory.class));
    }
}
