/*
 * Fills the feedback fragment's scope field by asking the given scope for Scope.class.
 */
package com.jalveno.app.ui.feature.feedback.form.ui;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FeedbackFormFragment__MemberInjector implements MemberInjector {

    /**
     * The cast to FeedbackFormFragment throws ClassCastException for any other target.
     */
    @Override
    public void inject(Object target, Scope scope) {
        inject(((com.jalveno.app.ui.feature.feedback.form.ui.FeedbackFormFragment) target), scope);
    }

    public void inject(com.jalveno.app.ui.feature.feedback.form.ui.FeedbackFormFragment target, Scope scope) {
        target.scope = scope.getInstance(Scope.class);
    }

}
