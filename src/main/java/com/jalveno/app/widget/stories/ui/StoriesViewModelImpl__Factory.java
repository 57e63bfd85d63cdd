/*
 * Lets a Toothpick Scope construct StoriesViewModelImpl by pulling each of its ten constructor
 * dependencies from that scope. createInstance first asks getTargetScope which scope to use, and
 * here that is simply the scope passed in. It then requests the dispatchers, several SDK features
 * and GalveVoFeedInteractor. All five annotation flags return false, so the factory imposes no
 * scoping, singleton or releasable behaviour of its own.
 */
package com.jalveno.app.widget.stories.ui;

import com.jalveno.app.base.domain.dispatchers.Dispatchers;
import com.jalveno.app.sdk.api.appevents.AppEventsFeature;
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.sdk.api.history.HistoryDataFeature;
import com.jalveno.app.sdk.api.installtime.InstallTimeFeature;
import com.jalveno.app.sdk.api.languages.LanguagesFeature;
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature;
import com.jalveno.app.widget.stories.domain.GalveVoFeedInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class StoriesViewModelImpl__Factory implements Factory<StoriesViewModelImpl> {
    @Override
    public StoriesViewModelImpl createInstance(Scope scope) {
        // Reassigning routes every lookup below through getTargetScope, so changing that method to
        // return another scope would redirect all ten lookups together.
        scope = getTargetScope(scope);
        // Arguments bind to constructor parameters by position, so this order must track the
        // constructor's signature exactly.
        return new StoriesViewModelImpl(
                scope.getInstance(Dispatchers.class),
                scope.getInstance(LanguagesFeature.class),
                scope.getInstance(AppEventsFeature.class),
                scope.getInstance(AuthDataFeature.class),
                scope.getInstance(DeviceIdFeature.class),
                scope.getInstance(DeeplinkFeature.class),
                scope.getInstance(NotificationCenterFeature.class),
                scope.getInstance(InstallTimeFeature.class),
                scope.getInstance(HistoryDataFeature.class),
                scope.getInstance(GalveVoFeedInteractor.class)
        );
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * False here and in the flags below tells Toothpick the class carries none of these
     * annotations, so no lifecycle rules are applied to it.
     */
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
}
