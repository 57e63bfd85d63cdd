/*
 * Toothpick factory that builds an AlreadyRegisteredFragment with its no-argument constructor and
 * then fills its fields through AlreadyRegisteredFragment__MemberInjector. getTargetScope returns
 * the scope it is given, and every annotation flag returns false, so no scope, singleton or
 * releasable annotation is reported.
 */
package com.jalveno.app.ui.feature.referralprogram.alreadyregistered.ui;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AlreadyRegisteredFragment__Factory implements Factory
{
    /**
     * One injector is created with the factory and reused for every fragment it builds.
     */
    private MemberInjector memberInjector = new AlreadyRegisteredFragment__MemberInjector();
    
    
    @Override
    public Scope getTargetScope(final Scope scope) {
        return scope;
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
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }
    
    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }
    
    @Override
    public AlreadyRegisteredFragment createInstance(final Scope scope) {
        final Scope targetScope = this.getTargetScope(scope);
        final AlreadyRegisteredFragment alreadyRegisteredFragment = new AlreadyRegisteredFragment();
        // Fields are injected only after the constructor has run, so the constructor cannot use
        // them.
        this.memberInjector.inject(alreadyRegisteredFragment, targetScope);
        return alreadyRegisteredFragment;
    }
}
