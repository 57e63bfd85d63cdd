/*
 * Creates a UiStartupPermissionsFeatureImpl for each Toothpick request, resolving its single
 * StartupPermissionsInteractor dependency from the caller's scope. All annotation flags are false,
 * so the feature is neither a singleton nor releasable, and getTargetScope leaves the scope
 * unchanged.
 */
package com.jalveno.app.ui.feature.startup.permissions;

import com.jalveno.app.ui.feature.startup.permissions.domain.StartupPermissionsInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class UiStartupPermissionsFeatureImpl__Factory implements Factory {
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
    public UiStartupPermissionsFeatureImpl createInstance(Scope scope) {
        scope = this.getTargetScope(scope);
        // The feature receives whatever interactor this scope hands back, so the bindings visible
        // from this scope decide which implementation it uses.
        StartupPermissionsInteractor interactor = scope.getInstance(StartupPermissionsInteractor.class);
        return new UiStartupPermissionsFeatureImpl(interactor);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
