package com.jalveno.app.sdk.api.localization.entity

import java.util.Locale

sealed class LocaleSettingsRequest {
    data object FollowSystem : LocaleSettingsRequest()
    data class AppLocale(val locale: Locale) : LocaleSettingsRequest()
}
