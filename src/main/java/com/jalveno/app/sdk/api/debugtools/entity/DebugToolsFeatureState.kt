/*
 * Pairs the switchable debug features with the informational ones in one state value, and create()
 * builds a default state from fixed values.
 */
package com.jalveno.app.sdk.api.debugtools.entity

data class DebugToolsFeatureState(
    val features: DebugToggleableFeatures,
    val infoFeatures: DebugInfoFeatures
) {
    companion object {
        /**
         * With no arguments, the defaults are no quick-auth entries, the region feature built with
         * false and the US default region, the throttler and remote-config features built with
         * true, the GalveVo feed feature with false and MAIN, and empty analytics and list data.
         */
        fun create(
            features: DebugToggleableFeatures = DebugToggleableFeatures(
                quickAuth = DebugQuickAuthFeature(emptyList()),
                mockRegion = DebugMockRegionFeature(false, DebugRegionInfo.create()),
                disableThrottlerFeature = DebugDisableThrottlerFeature(true),
                mockGalveVoFeed = DebugMockGalveVoFeedFeature(false, DebugGalveVoFeed.MAIN),
                mockRemoteConfig = DebugMockRemoteConfigFeature(true, emptyList())
            ),
            infoFeatures: DebugInfoFeatures = DebugInfoFeatures(
                DebugAnalyticsEvents(emptyList()),
                DebugDeviceInfo.create(),
                emptyList(),
                DebugEnvironmentVariables.create()
            ),
        ) = DebugToolsFeatureState(
            features = features,
            infoFeatures = infoFeatures
        )
    }
}
