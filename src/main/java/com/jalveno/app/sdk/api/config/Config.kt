package com.jalveno.app.sdk.api.config

/**
 * Where the app's backend is and the keys the outside services take, for one Env.
 * baseUrl serves the authorized API, publicApiBaseUrl the public auth calls, url the news
 * providers and swapUrl the password calls. authorization, when set, is sent as a header.
 */
data class Config(
    val env: Env,
    val baseUrl: String,
    val publicApiBaseUrl: String,
    val url: String,
    val swapUrl: String,
    val authorization: String?,
    val devKey: String,
    val captchaKey: String,
    val cdpApiKey: String,
    val siteId: String,
    val targetStore: TargetStore,
)
