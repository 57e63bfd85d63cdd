/*
 * Read-write contract for the user's auth and profile fields. Nullable properties use null for an
 * absent value, while the three Boolean flags always hold a value.
 */
package com.jalveno.app.sdk.feature.auth.data.data

import com.jalveno.app.sdk.api.auth.data.entity.RatesStatus
import com.jalveno.app.sdk.api.auth.login.entity.LoginMethod

import java.util.Date

interface UserAuthStorage {
    var userId: String?
    var email: String?
    var accessToken: String?
    var firstName: String?
    var fullName: String?
    var loginMethod: LoginMethod?
    var isParticipantOfRatesAbTest: Boolean
    var isParticipantOfRatesAbTestAssignedAt: Date?
    var ratesStatus: RatesStatus?
    var isSupportVip: Boolean
    var vipExpiresAt: Date?
    var supportVipExpiresAt: Date?
    var isAccountDataCached: Boolean
}
