// Stand-in for the callback type of the GetApps install-referrer library (com.miui.referrer, not
// served here). af-android-sdk 6.13.0 has a class implementing it, which the JVM must load when
// AppsFlyer starts; the library's client is absent, so AppsFlyer finds no such referrer.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
