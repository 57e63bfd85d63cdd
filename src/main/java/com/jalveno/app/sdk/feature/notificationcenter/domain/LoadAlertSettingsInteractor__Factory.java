/*
 * Builds a LoadAlertSettingsInteractor for Toothpick, pairing a NotificationCenterRepository with
 * the Dispatchers, both resolved from the scope the request came from.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;

import toothpick.Factory;
import toothpick.Scope;

public final class LoadAlertSettingsInteractor__Factory implements Factory<LoadAlertSettingsInteractor> {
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

    /**
     * False here means Toothpick keeps no instance, so each injection point gets its own
     * interactor.
     */
    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override
    public LoadAlertSettingsInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Object repository = targetScope.getInstance(NotificationCenterRepository.class);
        Object dispatchers = targetScope.getInstance(Dispatchers.class);
        // Swapping the two lookups above changes nothing, but the arguments must stay in
        // constructor order: repository, then dispatchers.
        return new LoadAlertSettingsInteractor((NotificationCenterRepository) repository, (Dispatchers) dispatchers);
    }
}
