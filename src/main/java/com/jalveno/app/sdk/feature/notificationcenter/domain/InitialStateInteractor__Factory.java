/*
 * Builds an InitialStateInteractor for Toothpick by resolving its two interactor dependencies from
 * the requesting scope and passing them in constructor order, config first, then permissions.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class InitialStateInteractor__Factory implements Factory<InitialStateInteractor> {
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
    public InitialStateInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Object configInteractor = targetScope.getInstance(NotificationCenterConfigInteractor.class);
        // The permissions interactor's factory is unscoped, so unless the scope binds it otherwise
        // this is a separate instance from the one the redux store receives.
        Object permissionsInteractor = targetScope.getInstance(NotificationCenterPermissionsInteractor.class);
        return new InitialStateInteractor((NotificationCenterConfigInteractor) configInteractor, (NotificationCenterPermissionsInteractor) permissionsInteractor);
    }
}
