/*
 * Builds AppsFlyerRepositoryImpl for Toothpick from the Android Application and five SDK features
 * taken from the given scope. Every flag returns false, so Toothpick does not cache the repository
 * and makes a new one for each injection.
 */
package com.jalveno.app.sdk.feature.appsflyer.data;

import android.app.Application;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.config.ConfigFeature;
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class AppsFlyerRepositoryImpl__Factory implements Factory {
    @Override
    public boolean hasProvidesSingletonAnnotation() {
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
    public boolean hasReleasableAnnotation() {
        return false;
    }
    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
    /**
     * The Application is looked up like any other dependency, so the scope chain needs an
     * Application binding. Without it the first lookup fails and none of the five features is
     * requested.
     */
    @Override
    public AppsFlyerRepositoryImpl createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // Six arguments go in constructor order: Application, app events, config, deeplink, device
        // id, refer-a-friend. Each lookup throws ClassCastException on another type.
        AppsFlyerRepositoryImpl c = new AppsFlyerRepositoryImpl(targetScope.getInstance(Application.class), targetScope.getInstance(AppEventsFeature.class), targetScope.getInstance(ConfigFeature.class), targetScope.getInstance(DeeplinkFeature.class), targetScope.getInstance(DeviceIdFeature.class), targetScope.getInstance(ReferAFriendFeature.class));
        return c;
    }
    /**
     * With no scope annotation, resolution stays on the caller's scope.
     */
    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
