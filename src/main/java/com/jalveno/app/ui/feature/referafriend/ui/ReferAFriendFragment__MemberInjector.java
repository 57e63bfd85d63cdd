/*
 * Sets the fragment's scope field to whatever the given scope resolves for the Scope class.
 */
package com.jalveno.app.ui.feature.referafriend.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ReferAFriendFragment__MemberInjector implements MemberInjector<ReferAFriendFragment>
{
    @Override
    public void inject(final ReferAFriendFragment referAFriendFragment, final Scope scope) {
        referAFriendFragment.scope = scope.getInstance(Scope.class);
    }
}
