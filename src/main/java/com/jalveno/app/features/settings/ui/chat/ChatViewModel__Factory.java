/*
 * Creates a ChatViewModel from the scope it is asked with, resolving the app-events feature and
 * the flow router by class. Every annotation flag returns false.
 */
package com.jalveno.app.features.settings.ui.chat;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.valsarex.system.navigation.FlowRouter;

import di.Factory;
import di.Scope;

public final class ChatViewModel__Factory implements Factory<ChatViewModel> {
    @Override // di.Factory
    public ChatViewModel createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The AppEventsFeature must come first and the FlowRouter second, to match the
        // constructor's order. Both lookups go through targetScope, so changing getTargetScope
        // changes where they are resolved.
        return new ChatViewModel((AppEventsFeature) targetScope.getInstance(AppEventsFeature.class), (FlowRouter) targetScope.getInstance(FlowRouter.class));
    }

    @Override // di.Factory
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override // di.Factory
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override // di.Factory
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override // di.Factory
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override // di.Factory
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override // di.Factory
    public boolean hasSingletonAnnotation() {
        return false;
    }
}
