package com.jalveno.app.sdk.feature.appsflyer.data;

import android.app.Application;

import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.config.ConfigFeature;
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.sdk.api.referafriend.ReferAFriendFeature;

import mb0.a_2;
import mb0.h_2;

/**
 * Builds AppsFlyerRepositoryImpl. It is the only factory here that asks for the Android
 * Application, so the scope must supply one.
 */
public final class AppsFlyerRepositoryImpl__Factory implements a_2 {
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
    @Override
    public AppsFlyerRepositoryImpl createInstance(h_2 scope) {
        h_2 targetScope = getTargetScope(scope);
        // Six arguments go in constructor order: Application, app events, config, deeplink, device
        // id, refer-a-friend. Each cast throws ClassCastException on another type.
        AppsFlyerRepositoryImpl c = new AppsFlyerRepositoryImpl((Application)targetScope.b(Application.class), (AppEventsFeature)targetScope.b(AppEventsFeature.class), (ConfigFeature)targetScope.b(ConfigFeature.class), (DeeplinkFeature)targetScope.b(DeeplinkFeature.class), (DeviceIdFeature)targetScope.b(DeviceIdFeature.class), (ReferAFriendFeature)targetScope.b(ReferAFriendFeature.class));
        return c;
    }
    @Override
    public h_2 getTargetScope(h_2 scope) {
        return scope;
    }
}
