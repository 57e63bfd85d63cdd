/*
 * Lets Toothpick create the password-change ValidationInteractor through its no-argument
 * constructor, so each createInstance call returns a new object and never reads from the scope.
 */
package com.jalveno.app.ui.feature.passwordchange.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class ValidationInteractor__Factory implements Factory<ValidationInteractor> {
    @Override
    public Scope getTargetScope(Scope scope){
        return scope;
    }
    /**
     * Every flag in this factory reports false, so ValidationInteractor carries no scope
     * annotation and no singleton or releasable marker here.
     */
    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
    @Override
    public boolean hasProvidesReleasableAnnotation() {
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
    public boolean hasReleasableAnnotation() {
        return false;
    }
    @Override
    public ValidationInteractor createInstance(Scope scope) {
        ValidationInteractor validationInteractor = new ValidationInteractor();
        return validationInteractor;
    }
}
