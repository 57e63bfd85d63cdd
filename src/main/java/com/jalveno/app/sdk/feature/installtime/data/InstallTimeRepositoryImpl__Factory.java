/*
 * Creates an InstallTimeRepositoryImpl for Toothpick, handing its constructor the Context found in
 * the requesting scope; nothing is cached, so each request yields a new repository.
 */
package com.jalveno.app.sdk.feature.installtime.data;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class InstallTimeRepositoryImpl__Factory implements Factory {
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
    public InstallTimeRepositoryImpl createInstance(Scope scope) {
        Scope scope0 = getTargetScope(scope);
        // Context has to be bound in this scope or a parent scope for this lookup to succeed.
        Object param1 = scope0.getInstance(Context.class);
        return new InstallTimeRepositoryImpl((Context) param1);
    }
}
