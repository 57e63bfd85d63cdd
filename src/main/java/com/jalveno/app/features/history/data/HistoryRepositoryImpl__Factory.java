/*
 * Supplies Toothpick with HistoryRepositoryImpl objects built from a JalvenoApi, a Dispatchers and
 * a CriticalErrorHandler, each looked up in the requesting scope. The flag methods declare no
 * caching or scope binding, so every request constructs a fresh repository.
 */
package com.jalveno.app.features.history.data;

import com.jalveno.app.base.data.network.wrappers.CriticalErrorHandler;
import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.features.api.base.JalvenoApi;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryRepositoryImpl__Factory implements Factory<HistoryRepositoryImpl> {
    @Override
    public HistoryRepositoryImpl createInstance(Scope scope) {
        // The target scope is resolved once and reused for every lookup. The class keys and argument
        // order must follow the constructor's parameter order.
        Scope targetScope = getTargetScope(scope);
        return new HistoryRepositoryImpl(targetScope.getInstance(JalvenoApi.class), targetScope.getInstance(Dispatchers.class), targetScope.getInstance(CriticalErrorHandler.class));
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // Because the target is the caller's own scope, all three types must resolve there or in a
        // parent scope by the time createInstance runs.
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
        // Returning false here is what stops Toothpick from reusing one repository across
        // injection points.
        return false;
    }
}
