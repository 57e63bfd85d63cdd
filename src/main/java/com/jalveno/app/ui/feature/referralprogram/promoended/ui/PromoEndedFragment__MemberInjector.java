/*
 * Assigns a PromoEndedFragment's scope field from the Scope the given scope resolves. The Object
 * overload casts, so any other type throws ClassCastException.
 */
package com.jalveno.app.ui.feature.referralprogram.promoended.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PromoEndedFragment__MemberInjector implements MemberInjector {
    public void inject(PromoEndedFragment instance, Scope scope) {
        instance.scope = scope.getInstance(Scope.class);
    }

    @Override
    public void inject(Object fragment, Scope scope) {
        this.inject((PromoEndedFragment) fragment, scope);
    }
}
