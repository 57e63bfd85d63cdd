/*
 * Implements UserAuthStorage by backing each property with a PrefDelegate under the shared "auth"
 * target, keyed by the property's own name. String and Boolean properties use the delegate
 * directly. Enum and Date properties pass a parse/format pair from the companion, which turns the
 * value into a string and back. Every pair writes null as the literal string "null" and reads that
 * literal back as null, so a stored null survives a round trip.
 */
package com.jalveno.app.sdk.feature.auth.data.data

import android.content.Context

import com.jalveno.app.sdk.api.auth.data.entity.RatesStatus
import com.jalveno.app.sdk.api.auth.login.entity.LoginMethod
import com.valsarex.system.sharedprefs.PrefDelegate

import java.util.Date

import javax.inject.Inject

internal class UserAuthStoragePrefs @Inject constructor(context: Context) : UserAuthStorage {

    override var userId: String? by PrefDelegate(
        context = context,
        target = "auth",
        key = "userId",
        defaultValue = null
    )
    override var email: String? by PrefDelegate(
        context = context,
        target = "auth",
        key = "email",
        defaultValue = null
    )
    override var fullName: String? by PrefDelegate(
        context = context,
        target = "auth",
        key = "fullName",
        defaultValue = null
    )
    override var firstName: String? by PrefDelegate(
        context = context,
        target = "auth",
        key = "firstName",
        defaultValue = null
    )
    override var accessToken: String? by PrefDelegate(
        context = context,
        target = "auth",
        key = "accessToken",
        defaultValue = null
    )
    /**
     * Stored by enum constant name and restored with valueOf. Renaming a constant therefore makes
     * previously saved values fail to parse.
     */
    override var loginMethod: LoginMethod? by PrefDelegate(
        context = context,
        target = "auth",
        key = "loginMethod",
        defaultValue = null,
        deserialize = ::parseLoginMethod,
        serialize = ::formatLoginMethod
    )
    /**
     * Boolean flags pass no serializer and fall back to the false defaultValue.
     */
    override var isAccountDataCached: Boolean by PrefDelegate<Boolean>(
        context,
        defaultValue = false,
        target = "auth",
        key = "isAccountDataCached"
    )
    override var isParticipantOfRatesAbTest: Boolean by PrefDelegate<Boolean>(
        context,
        defaultValue = false,
        target = "auth",
        key = "isParticipantOfRatesAbTest"
    )
    /**
     * Saved as epoch milliseconds in string form: a Date at 1500 ms is written as "1500" and
     * rebuilt as Date(1500).
     */
    override var isParticipantOfRatesAbTestAssignedAt: Date? by PrefDelegate(
        context = context,
        target = "auth",
        key = "isParticipantOfRatesAbTestAssignedAt",
        defaultValue = null,
        deserialize = ::parseParticipantAssignedAt,
        serialize = ::formatParticipantAssignedAt
    )
    /**
     * Same name-based scheme as loginMethod, so saved values depend on the RatesStatus constant
     * names staying stable.
     */
    override var ratesStatus: RatesStatus? by PrefDelegate(
        context = context,
        target = "auth",
        key = "ratesStatus",
        defaultValue = null,
        deserialize = ::parseRatesStatus,
        serialize = ::formatRatesStatus
    )
    /**
     * Uses the same millisecond string format as the other Date properties, with its own
     * parse/format pair.
     */
    override var vipExpiresAt: Date? by PrefDelegate(
        context = context,
        target = "auth",
        key = "vipExpiresAt",
        defaultValue = null,
        deserialize = ::parseVipExpiresAt,
        serialize = ::formatVipExpiresAt
    )
    override var isSupportVip: Boolean by PrefDelegate<Boolean>(
        context,
        defaultValue = false,
        target = "auth",
        key = "isSupportVip"
    )
    override var supportVipExpiresAt: Date? by PrefDelegate(
        context = context,
        target = "auth",
        key = "supportVipExpiresAt",
        defaultValue = null,
        deserialize = ::parseSupportVipExpiresAt,
        serialize = ::formatSupportVipExpiresAt
    )

    companion object {
        // Dates are stored as epoch milliseconds, absent values as the string "null".
        private fun parseParticipantAssignedAt(serialized: String) =
            if (serialized == "null") null else Date(serialized.toLong())

        private fun formatParticipantAssignedAt(participantAssignedAt: Date?): String {
            return participantAssignedAt?.time?.toString() ?: "null"
        }

        // Any string other than "null" that is not a constant name makes valueOf throw
        // IllegalArgumentException.
        private fun parseLoginMethod(serialized: String) =
            if (serialized == "null") null else LoginMethod.valueOf(serialized)

        private fun formatLoginMethod(loginMethod: LoginMethod?): String {
            return loginMethod?.name ?: "null"
        }

        private fun parseRatesStatus(serialized: String) =
            if (serialized == "null") null else RatesStatus.valueOf(serialized)

        private fun formatRatesStatus(ratesStatus: RatesStatus?) = ratesStatus?.name ?: "null"

        // A stored string that is neither "null" nor numeric makes toLong throw
        // NumberFormatException.
        private fun parseSupportVipExpiresAt(serialized: String) =
            if (serialized == "null") null else Date(serialized.toLong())

        private fun formatSupportVipExpiresAt(supportVipExpiredAt: Date?): String {
            return supportVipExpiredAt?.time?.toString() ?: "null"
        }

        private fun parseVipExpiresAt(serialized: String) =
            if (serialized == "null") null else Date(serialized.toLong())

        private fun formatVipExpiresAt(vipExpiredAt: Date?): String {
            return vipExpiredAt?.time?.toString() ?: "null"
        }
    }
}
