/*
 * Builds a JSON user-agent string with platform, OS version, brand and device, app version and app
 * language, and caches it in a volatile field. Construction starts a collector in the env scope
 * that rebuilds the cache on every languages-state emission. getUserAgent returns the cache, or
 * builds it from the current state value if no emission has been handled yet.
 */
package com.jalveno.app.sdk.feature.xuseragent

import android.os.Build
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.languages.entity.Language
import com.jalveno.app.sdk.api.languages.entity.LanguageInfo
import com.jalveno.app.sdk.api.xuserageent.BuildConfigInfo
import com.jalveno.app.sdk.api.xuserageent.XUserAgentFeature
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import javax.inject.Inject

internal class XUserAgentFeatureImpl @Inject constructor(
  private val buildConfigInfo: BuildConfigInfo,
  private val languagesFeature: LanguagesFeature,
  envCoroutineScope: EnvCoroutineScope,
) : XUserAgentFeature {

  /**
   * Volatile so a value written by the collector coroutine is visible to callers of getUserAgent
   * on other threads.
   */
  @Volatile
  private var userAgent: String? = null

  init {
    languagesFeature.state
      .onEach { userAgent = buildUserAgentJson(resolveLanguageTag(it.currentLanguage)) }
      .launchIn(envCoroutineScope)
  }

  override fun getUserAgent(): String {
    return userAgent ?: buildUserAgentJson(
      resolveLanguageTag(languagesFeature.state.value.currentLanguage)
    ).also { userAgent = it }
  }

  private fun buildUserAgentJson(appLanguage: String): String {
    val json = JSONObject()
    json.put("platform", "android")
    json.put("osVersion", Build.VERSION.RELEASE)
    json.put("deviceInfo", "${Build.BRAND} ${Build.DEVICE}")
    json.put("appVersion", buildConfigInfo.appVersion)
    json.put("appLanguage", appLanguage)
    return json.toString()
  }

  /**
   * Brazilian Portuguese maps to pt-BR, whether chosen explicitly or through FollowSystem with
   * code pt and logo code br; for example, FollowSystem with pt and pt yields pt.
   */
  private fun resolveLanguageTag(currentLanguage: LanguageInfo): String =
    if (currentLanguage.language == Language.PortugueseBrazil ||
      (currentLanguage.language == Language.FollowSystem &&
        currentLanguage.languageCode == "pt" && currentLanguage.countryLogoCode == "br")
    ) {
      "pt-BR"
    } else {
      currentLanguage.languageCode
    }
}
