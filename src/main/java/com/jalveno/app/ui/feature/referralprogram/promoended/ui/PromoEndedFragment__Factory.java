/*
 * Produces PromoEndedFragment objects for Toothpick. Each createInstance call constructs a new
 * fragment and has the stored member injector set its fields from the requesting scope. Every
 * annotation flag is false, so instances are neither cached nor rebound to another scope.
 */
package com.jalveno.app.ui.feature.referralprogram.promoended.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class PromoEndedFragment__Factory implements Factory {
    /**
     * Created once per factory and shared by all fragments it builds; the injector keeps no fields
     * of its own between calls.
     */
    private MemberInjector memberInjector;

    public PromoEndedFragment__Factory() {
        this.memberInjector = new PromoEndedFragment__MemberInjector();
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
    public PromoEndedFragment createInstance(Scope scope) {
        scope = this.getTargetScope(scope);
        PromoEndedFragment fragment = new PromoEndedFragment();
        this.memberInjector.inject(fragment, scope);
        return fragment;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
