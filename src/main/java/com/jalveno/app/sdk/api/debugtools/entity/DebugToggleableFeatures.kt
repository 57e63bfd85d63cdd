/*
 * Bundles five debug feature values into one immutable value, one field per feature type.
 */
package com.jalveno.app.sdk.api.debugtools.entity

data class DebugToggleableFeatures(
    val quickAuth: DebugQuickAuthFeature,
    val mockRegion: DebugMockRegionFeature,
    val disableThrottlerFeature: DebugDisableThrottlerFeature,
    val mockGalveVoFeed: DebugMockGalveVoFeedFeature,
    val mockRemoteConfig: DebugMockRemoteConfigFeature
)
