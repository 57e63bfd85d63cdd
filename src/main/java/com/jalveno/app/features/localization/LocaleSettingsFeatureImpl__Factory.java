/*
 * Builds LocaleSettingsFeatureImpl for Toothpick by resolving a LocaleSettingsInteractor in the
 * requesting scope and passing it to the constructor. No flag is set, so each request produces a
 * separate feature object.
 */
package com.jalveno.app.features.localization;

import com.jalveno.app.features.localization.domain.LocaleSettingsInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class LocaleSettingsFeatureImpl__Factory implements Factory<LocaleSettingsFeatureImpl> {
    @Override
    public LocaleSettingsFeatureImpl createInstance(Scope scope) {
        // The interactor's lifetime comes from its own binding; this factory only asks the scope
        // for one.
        return new LocaleSettingsFeatureImpl(getTargetScope(scope).getInstance(LocaleSettingsInteractor.class));
    }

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
}
