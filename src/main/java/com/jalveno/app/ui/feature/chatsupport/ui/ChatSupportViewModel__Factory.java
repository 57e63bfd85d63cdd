/*
 * Toothpick factory that builds a ChatSupportViewModel from three dependencies looked up in the
 * incoming scope: a flow router, the UI chat feature and the app events feature. All annotation
 * queries return false, so the scope does not hold the view model as a singleton.
 */
package com.jalveno.app.ui.feature.chatsupport.ui;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.ui.api.support.chat.UiChatFeature;
import com.valsarex.system.navigation.FlowRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatSupportViewModel__Factory implements Factory<ChatSupportViewModel> {
  @Override
  public ChatSupportViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    FlowRouter router = scope.getInstance(FlowRouter.class);
    UiChatFeature uiChatFeature = scope.getInstance(UiChatFeature.class);
    AppEventsFeature appEventsFeature = scope.getInstance(AppEventsFeature.class);
    // The arguments go in by position and must keep the constructor's order: router, then chat
    // feature, then app events.
    ChatSupportViewModel chatSupportViewModel = new ChatSupportViewModel(router,uiChatFeature,appEventsFeature);
    return chatSupportViewModel;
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
