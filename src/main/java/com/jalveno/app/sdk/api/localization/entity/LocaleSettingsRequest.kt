package com.jalveno.app.sdk.api.localization.entity

import java.util.Locale

/**
 * A change of the locale setting: follow the system, or use the given app locale.
 */
sealed interface LocaleSettingsRequest {
    object FollowSystem : LocaleSettingsRequest
    data class AppLocale(val locale: Locale) : LocaleSettingsRequest
}
