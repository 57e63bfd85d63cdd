/*
 * Declares storage for the badges variant; the interactor treats a null read as not yet assigned.
 */
package com.jalveno.app.sdk.feature.ab.domain

import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue

interface BadgesAbTestRepository {
    fun getBadgesVisibility2(): DefaultNewValue?
    fun saveBadgesVisibility(value: DefaultNewValue)
}
