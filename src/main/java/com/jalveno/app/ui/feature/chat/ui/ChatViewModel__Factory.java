/*
 * Toothpick factory that builds a ChatViewModel by resolving its auth data, flow router and app
 * events dependencies from the scope that getTargetScope returns, which is the scope passed in. No
 * annotation query returns true, so each call yields a new view model.
 */
package com.jalveno.app.ui.feature.chat.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatViewModel__Factory implements Factory<ChatViewModel> {
  @Override
  public ChatViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    AuthDataFeature authDataFeature = scope.getInstance(AuthDataFeature.class);
    FlowRouter router = scope.getInstance(FlowRouter.class);
    AppEventsFeature appEventsFeature = scope.getInstance(AppEventsFeature.class);
    // Arguments are positional and must follow the constructor's order. All lookups finish before
    // construction, so a failed lookup builds nothing.
    ChatViewModel chatViewModel = new ChatViewModel(authDataFeature,router,appEventsFeature);
    return chatViewModel;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
