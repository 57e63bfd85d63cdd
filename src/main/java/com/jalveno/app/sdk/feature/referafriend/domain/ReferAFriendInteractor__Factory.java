/*
 * Assembles ReferAFriendInteractor from a named log tag, the refer-a-friend repository, an
 * EnvCoroutineScope, and the auth data, device id and session features, all taken from the
 * requesting scope. The repository is requested through its ReferAFriendRepository interface. The
 * implementation bound to that interface in the scope decides which repository the interactor
 * uses.
 */
package com.jalveno.app.sdk.feature.referafriend.domain;

import com.jalveno.app.sdk.api.auth.data.AuthDataFeature;
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature;
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope;
import com.jalveno.app.sdk.api.session.SessionFeature;

import toothpick.Factory;
import toothpick.Scope;

public final class ReferAFriendInteractor__Factory implements Factory<ReferAFriendInteractor> {

    public ReferAFriendInteractor__Factory() {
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
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public ReferAFriendInteractor createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);

        // This qualifier name differs from the rate-us and remote-config names, so each feature
        // can get its own log tag string. Renaming it without changing the matching binding would
        // break this lookup.
        String logTag = targetScope.getInstance(String.class, "com.jalveno.app.sdk.feature.referafriend.di.LogTagName");

        ReferAFriendRepository repository = targetScope.getInstance(ReferAFriendRepository.class);

        EnvCoroutineScope envCoroutineScope = targetScope.getInstance(EnvCoroutineScope.class);

        AuthDataFeature authDataFeature = targetScope.getInstance(AuthDataFeature.class);

        DeviceIdFeature deviceIdFeature = targetScope.getInstance(DeviceIdFeature.class);

        SessionFeature sessionFeature = targetScope.getInstance(SessionFeature.class);

        return new ReferAFriendInteractor(logTag, repository, envCoroutineScope, authDataFeature, deviceIdFeature, sessionFeature);
    }

}
