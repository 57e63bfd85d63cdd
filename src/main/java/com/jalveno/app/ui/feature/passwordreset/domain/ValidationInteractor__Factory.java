/*
 * Lets Toothpick create the password-reset ValidationInteractor with its no-argument constructor,
 * so each createInstance call yields a new object built without consulting the scope.
 */
package com.jalveno.app.ui.feature.passwordreset.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class ValidationInteractor__Factory implements Factory<ValidationInteractor> {
    @Override
    public Scope getTargetScope(Scope scope){
        return scope;
    }
    /**
     * All five flags return false: no scope annotation, singleton or releasable marker is declared
     * for this ValidationInteractor.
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
