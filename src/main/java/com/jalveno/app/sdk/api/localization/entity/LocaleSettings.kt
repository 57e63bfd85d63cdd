/*
 * Value holder pairing a Locale with the isFollowSystem flag; data class equality compares both
 * fields.
 */
package com.jalveno.app.sdk.api.localization.entity

import java.util.Locale

data class LocaleSettings(
    val locale: Locale,
    val isFollowSystem: Boolean
)
