/*
 * Sets a RewardDetailsFragment's scope field to the Scope that the given scope resolves. The
 * Object overload casts, so passing another type throws ClassCastException.
 */
package com.jalveno.app.ui.feature.referralprogram.rewarddetails.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RewardDetailsFragment__MemberInjector implements MemberInjector {
    public void inject(RewardDetailsFragment instance, Scope scope) {
        instance.scope = scope.getInstance(Scope.class);
    }

    @Override
    public void inject(Object fragment, Scope scope) {
        this.inject((RewardDetailsFragment) fragment, scope);
    }
}
