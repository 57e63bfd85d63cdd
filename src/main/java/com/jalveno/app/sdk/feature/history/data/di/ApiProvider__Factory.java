/*
 * Supplies Toothpick with ApiProvider instances, each built around the ApiFactory found in the
 * given scope.
 */
package com.jalveno.app.sdk.feature.history.data.di;

import com.jalveno.app.base.data.api.ApiFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ApiProvider__Factory implements Factory<ApiProvider> {
    /**
     * Returns its argument unchanged, so lookups happen in the caller's own scope.
     */
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    public final ApiProvider createInstance(Scope scope) {
        return new ApiProvider((getTargetScope(scope).getInstance(ApiFactory.class)));
    }

    /**
     * All five annotation checks return false, so the class is reported as unscoped and not a
     * singleton.
     */
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    public boolean hasReleasableAnnotation() {
        return false;
    }

    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    public boolean hasScopeAnnotation() {
        return false;
    }

    public boolean hasSingletonAnnotation() {
        return false;
    }
}
