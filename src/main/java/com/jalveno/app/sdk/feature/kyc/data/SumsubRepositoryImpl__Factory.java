/*
 * Creates a SumsubRepositoryImpl for Toothpick by taking a TokenRepository, a
 * LocaleSettingsFeature and a SumsubEventBus from the requesting scope and passing them, in that
 * order, to the constructor. No scope or singleton annotation is reported, so each request makes a
 * new repository.
 */
package com.jalveno.app.sdk.feature.kyc.data;

import com.jalveno.app.sdk.api.localization.LocaleSettingsFeature;
import com.jalveno.app.sdk.feature.kyc.domain.SumsubEventBus;
import com.jalveno.app.sdk.feature.kyc.domain.TokenRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SumsubRepositoryImpl__Factory implements Factory<SumsubRepositoryImpl> {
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
    public SumsubRepositoryImpl createInstance(Scope scope) {
        Scope scope0 = getTargetScope(scope);
        Object param1 = scope0.getInstance(TokenRepository.class);
        Object param2 = scope0.getInstance(LocaleSettingsFeature.class);
        // Dependencies are fetched one after another, so if any lookup throws, the ones already
        // resolved are dropped and no repository is created.
        Object param3 = scope0.getInstance(SumsubEventBus.class);
        return new SumsubRepositoryImpl((TokenRepository) param1, (LocaleSettingsFeature) param2, (SumsubEventBus) param3);
    }
}
