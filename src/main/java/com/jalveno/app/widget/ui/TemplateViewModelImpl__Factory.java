/*
 * Supplies Toothpick with a way to build TemplateViewModelImpl, whose single dependency, a
 * TemplateInteractor, is looked up in the scope returned by getTargetScope, which is the scope
 * given.
 */
package com.jalveno.app.widget.ui;

import com.jalveno.app.widget.domain.TemplateInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class TemplateViewModelImpl__Factory implements Factory<TemplateViewModelImpl> {
    @Override
    public TemplateViewModelImpl createInstance(Scope scope) {
        scope = getTargetScope(scope);
        return new TemplateViewModelImpl(
                scope.getInstance(TemplateInteractor.class)
        );
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * Together with the other flags this reports no annotations, so the factory adds no caching,
     * and each createInstance call constructs a new view model.
     */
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
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
}
