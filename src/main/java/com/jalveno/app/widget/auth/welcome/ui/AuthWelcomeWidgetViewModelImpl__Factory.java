/*
 * Builds AuthWelcomeWidgetViewModelImpl for Toothpick from a ModeInteractor and a Dispatchers
 * object looked up in the given scope. When ModeInteractor__Factory supplies the first, that
 * lookup pulls in five more dependencies, one of them a DetectModeInteractor, so this view model
 * sits at the top of that chain. All flag methods return false, so each request builds a new
 * instance.
 */
package com.jalveno.app.widget.auth.welcome.ui;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.widget.auth.welcome.domain.ModeInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthWelcomeWidgetViewModelImpl__Factory implements Factory<AuthWelcomeWidgetViewModelImpl> {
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
    public AuthWelcomeWidgetViewModelImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Object modeInteractor = targetScope.getInstance(ModeInteractor.class);
        Object dispatchers = targetScope.getInstance(Dispatchers.class);
        return new AuthWelcomeWidgetViewModelImpl((ModeInteractor) modeInteractor, (Dispatchers) dispatchers);
    }
}
