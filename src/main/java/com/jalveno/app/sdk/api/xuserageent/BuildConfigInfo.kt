package com.jalveno.app.sdk.api.xuserageent

/** The app's build facts the X-User-Agent header reports. */
data class BuildConfigInfo(val appVersion: String)
