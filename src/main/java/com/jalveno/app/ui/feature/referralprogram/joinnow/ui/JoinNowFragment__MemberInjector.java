/*
 * Fills a JoinNowFragment's scope field with the Scope the given scope resolves. The Object
 * overload casts first, so other types throw ClassCastException.
 */
package com.jalveno.app.ui.feature.referralprogram.joinnow.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class JoinNowFragment__MemberInjector implements MemberInjector {
    public void inject(JoinNowFragment instance, Scope scope) {
        instance.scope = scope.getInstance(Scope.class);
    }

    @Override
    public void inject(Object fragment, Scope scope) {
        this.inject((JoinNowFragment) fragment, scope);
    }
}
