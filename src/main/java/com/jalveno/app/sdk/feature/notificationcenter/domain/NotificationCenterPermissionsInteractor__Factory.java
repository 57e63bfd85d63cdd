/*
 * Builds a NotificationCenterPermissionsInteractor for Toothpick from three scope lookups: the
 * permissions feature, the notification channels feature and an EnvCoroutineScope. All three are
 * resolved from the requesting scope and passed to the constructor in that order.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain;

import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.notifications.channels.NotificationChannelsFeature;
import com.jalveno.app.sdk.api.permissions.PermissionsFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationCenterPermissionsInteractor__Factory implements Factory<NotificationCenterPermissionsInteractor> {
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
    public NotificationCenterPermissionsInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Object permissionsFeature = targetScope.getInstance(PermissionsFeature.class);
        Object channelsFeature = targetScope.getInstance(NotificationChannelsFeature.class);
        // The coroutine scope is looked up as a bound object like the features, so it must be
        // bound in this scope or a parent before the interactor is requested.
        Object envScope = targetScope.getInstance(EnvCoroutineScope.class);
        return new NotificationCenterPermissionsInteractor((PermissionsFeature) permissionsFeature, (NotificationChannelsFeature) channelsFeature, (EnvCoroutineScope) envScope);
    }
}
