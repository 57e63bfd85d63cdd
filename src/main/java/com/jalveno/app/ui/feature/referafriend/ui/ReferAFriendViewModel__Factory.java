/*
 * Toothpick factory that builds a ReferAFriendViewModel by constructor injection, resolving a
 * FlowRouter, a ReferAFriendFeature and a ResourceReader from the scope it is given. It uses no
 * member injector, and every annotation flag returns false.
 */
package com.jalveno.app.ui.feature.referafriend.ui;

import com.jalveno.app.base.resources.ResourceReader;
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ReferAFriendViewModel__Factory implements Factory
{
    
    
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
    public ReferAFriendViewModel createInstance(final Scope scope) {
        // getTargetScope returns its argument unchanged, so all three dependencies are looked up
        // in the scope passed to createInstance and not in another scope chosen by the factory.
        final Scope targetScope = this.getTargetScope(scope);
        // Arguments follow the constructor's parameter order; each comes from
        // targetScope.getInstance keyed by its class.
        return new ReferAFriendViewModel(targetScope.getInstance(FlowRouter.class), targetScope.getInstance(ReferAFriendFeature.class), targetScope.getInstance(ResourceReader.class));
    }
}
