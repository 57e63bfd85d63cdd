/*
 * Builds the notification center's NotificationCenterReduxStore for Toothpick by resolving twelve
 * dependencies from the requesting scope and passing them to its constructor in one fixed order.
 * They are a named log-tag String, seven notification center interactors, a ReduxCoroutineScope,
 * and the session, login and account-info features. Every annotation flag is false, so the binding
 * is unscoped and each request that reaches this factory runs all twelve lookups and builds a new
 * store.
 */
package com.jalveno.app.sdk.feature.notificationcenter.domain.redux;

import com.jalveno.app.sdk.api.auth.login.AuthLoginFeature;
import com.jalveno.app.sdk.api.reduxscope.ReduxCoroutineScope;
import com.jalveno.app.sdk.api.session.SessionFeature;
import com.jalveno.app.sdk.api.settings.accountinfo.AccountInfoFeature;
import com.jalveno.app.sdk.feature.notificationcenter.domain.NotificationCenterConfigInteractor;
import com.jalveno.app.sdk.feature.notificationcenter.domain.InitialStateInteractor;
import com.jalveno.app.sdk.feature.notificationcenter.domain.LoadAlertSettingsInteractor;
import com.jalveno.app.sdk.feature.notificationcenter.domain.LoadGeneralNotificationsSettingsInteractor;
import com.jalveno.app.sdk.feature.notificationcenter.domain.NotificationCenterPermissionsInteractor;
import com.jalveno.app.sdk.feature.notificationcenter.domain.SetAlertSettingsInteractor;
import com.jalveno.app.sdk.feature.notificationcenter.domain.SetGeneralNotificationsSettingsInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationCenterReduxStore__Factory implements Factory<NotificationCenterReduxStore> {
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
    public NotificationCenterReduxStore createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // The String is looked up by qualifier name, so only a String bound under that exact name
        // is used, never an unnamed String binding, and renaming the qualifier on either side
        // breaks this lookup.
        Object logTag = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.notificationcenter.di.LogTagName");
        // InitialStateInteractor is built from its own config and permissions lookups, so the
        // interactors it holds may be separate objects from the ones fetched just below.
        Object initialStateInteractor = targetScope.getInstance(InitialStateInteractor.class);
        Object configInteractor = targetScope.getInstance(NotificationCenterConfigInteractor.class);
        Object permissionsInteractor = targetScope.getInstance(NotificationCenterPermissionsInteractor.class);
        Object loadAlertSettingsInteractor = targetScope.getInstance(LoadAlertSettingsInteractor.class);
        Object setAlertSettingsInteractor = targetScope.getInstance(SetAlertSettingsInteractor.class);
        Object loadGeneralSettingsInteractor = targetScope.getInstance(LoadGeneralNotificationsSettingsInteractor.class);
        Object setGeneralSettingsInteractor = targetScope.getInstance(SetGeneralNotificationsSettingsInteractor.class);
        Object reduxScope = targetScope.getInstance(ReduxCoroutineScope.class);
        Object sessionFeature = targetScope.getInstance(SessionFeature.class);
        Object authLoginFeature = targetScope.getInstance(AuthLoginFeature.class);
        Object accountInfoFeature = targetScope.getInstance(AccountInfoFeature.class);
        // Arguments must stay in this order to match the constructor: log tag, the seven
        // interactors, the coroutine scope, then the session, login and account-info features.
        // Each parameter type is distinct, so swapping two arguments would fail to compile rather
        // than pass the wrong object.
        return new NotificationCenterReduxStore((String) logTag, (InitialStateInteractor) initialStateInteractor, (NotificationCenterConfigInteractor) configInteractor, (NotificationCenterPermissionsInteractor) permissionsInteractor, (LoadAlertSettingsInteractor) loadAlertSettingsInteractor, (SetAlertSettingsInteractor) setAlertSettingsInteractor, (LoadGeneralNotificationsSettingsInteractor) loadGeneralSettingsInteractor, (SetGeneralNotificationsSettingsInteractor) setGeneralSettingsInteractor, (ReduxCoroutineScope) reduxScope, (SessionFeature) sessionFeature, (AuthLoginFeature) authLoginFeature, (AccountInfoFeature) accountInfoFeature);
    }
}
