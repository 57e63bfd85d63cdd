/*
 * Sets the fragment's scope field to whatever the given scope resolves for the Scope class.
 */
package com.jalveno.app.ui.feature.referralprogram.alreadyregistered.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AlreadyRegisteredFragment__MemberInjector implements MemberInjector<AlreadyRegisteredFragment>
{
    @Override
    public void inject(final AlreadyRegisteredFragment alreadyRegisteredFragment, final Scope scope) {
        alreadyRegisteredFragment.scope = scope.getInstance(Scope.class);
    }
}
