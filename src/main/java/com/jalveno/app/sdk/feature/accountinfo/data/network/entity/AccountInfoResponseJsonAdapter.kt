/*
 * Moshi adapter that reads and writes AccountInfoResponse under its JSON key names. fromJson
 * matches each key against the options table and keeps the value in a local variable. After the
 * object closes, it checks that userId, isUnknown, isVip and abHint were all seen before calling
 * the constructor. toJson names all eleven keys in table order. The three value adapters come from
 * the Moshi instance passed in.
 */
package com.jalveno.app.sdk.feature.accountinfo.data.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

internal class AccountInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountInfoResponse>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson use
     * those indexes, so inserting a key shifts every later branch.
     */
    private val options: Options = Options.of(
        "userId",
        "email",
        "refId",
        "refLink",
        "isUnknown",
        "isVip",
        "vipExpiresAt",
        "abHint",
        "abHintAssignedAt",
        "abHintStatus",
        "abHintVipExpiresAt"
    )

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java, emptySet(), "userId"
    )

    /**
     * One String adapter serves all seven nullable string keys; the email label is only the field
     * name passed to the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "email"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "isUnknown"
    )

    override fun fromJson(reader: JsonReader): AccountInfoResponse {
        // Null here means the key has not been seen yet, and for the required keys this doubles as
        // the missing-key check after the loop.
        var userId: BigDecimal? = null
        var email: String? = null
        var refId: String? = null
        var refLink: String? = null
        var isUnknown: Boolean? = null
        var isVip: Boolean? = null
        var vipExpiresAt: String? = null
        var abHint: Boolean? = null
        var abHintAssignedAt: String? = null
        var abHintStatus: String? = null
        var abHintVipExpiresAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required key is rejected at once, and the error reports
                    // both the Kotlin property name and the JSON key.
                    userId = bigDecimalAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }

                // Optional keys accept JSON null as is; a repeated key overwrites the earlier
                // value, because each branch only assigns.
                1 -> email = stringAdapter.fromJson(reader)
                2 -> refId = stringAdapter.fromJson(reader)
                3 -> refLink = stringAdapter.fromJson(reader)
                4 -> {
                    isUnknown = booleanAdapter.fromJson(reader)
                    if (isUnknown == null) {
                        throw Util.unexpectedNull("isUnknown", "isUnknown", reader)
                    }
                }

                5 -> {
                    isVip = booleanAdapter.fromJson(reader)
                    if (isVip == null) {
                        throw Util.unexpectedNull("isSupportVip", "isVip", reader)
                    }
                }

                6 -> vipExpiresAt = stringAdapter.fromJson(reader)
                7 -> {
                    abHint = booleanAdapter.fromJson(reader)
                    if (abHint == null) {
                        throw Util.unexpectedNull("isRatesAbTestEnabled", "abHint", reader)
                    }
                }

                8 -> abHintAssignedAt = stringAdapter.fromJson(reader)
                9 -> abHintStatus = stringAdapter.fromJson(reader)
                10 -> abHintVipExpiresAt = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields from
                    // the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The presence checks run only after endObject: for
        // {"userId":7,"isUnknown":false,"isVip":true} the loop completes, and this chain stops at
        // abHint with missingProperty.
        if (userId == null) {
            throw Util.missingProperty("userId", "userId", reader)
        }
        if (isUnknown == null) {
            throw Util.missingProperty("isUnknown", "isUnknown", reader)
        }
        if (isVip == null) {
            throw Util.missingProperty("isSupportVip", "isVip", reader)
        }
        if (abHint == null) {
            throw Util.missingProperty("isRatesAbTestEnabled", "abHint", reader)
        }
        // An optional key that never appeared stays null, exactly as if it had been sent as JSON
        // null.
        return AccountInfoResponse(
            userId = userId,
            email = email,
            refId = refId,
            refLink = refLink,
            isUnknown = isUnknown,
            isSupportVip = isVip,
            supportVipExpiresAt = vipExpiresAt,
            isRatesAbTestEnabled = abHint,
            isRatesAbTestEnabledAssignedAt = abHintAssignedAt,
            ratesStatus = abHintStatus,
            vipRateExpiresAt = abHintVipExpiresAt,
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountInfoResponse?) {
        // Null is refused rather than written as JSON null; wrapping the adapter with nullSafe()
        // handles null before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is named, but whether a null string value is written as null or dropped
        // together with its name depends on the writer's serializeNulls setting.
        writer.name("userId")
        bigDecimalAdapter.toJson(writer, value.userId)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("refId")
        stringAdapter.toJson(writer, value.refId)
        writer.name("refLink")
        stringAdapter.toJson(writer, value.refLink)
        writer.name("isUnknown")
        booleanAdapter.toJson(writer, value.isUnknown)
        writer.name("isVip")
        // Values are written back under their JSON keys, so isSupportVip goes out as isVip and
        // supportVipExpiresAt as vipExpiresAt, matching what fromJson reads.
        booleanAdapter.toJson(writer, value.isSupportVip)
        writer.name("vipExpiresAt")
        stringAdapter.toJson(writer, value.supportVipExpiresAt)
        writer.name("abHint")
        booleanAdapter.toJson(writer, value.isRatesAbTestEnabled)
        writer.name("abHintAssignedAt")
        stringAdapter.toJson(writer, value.isRatesAbTestEnabledAssignedAt)
        writer.name("abHintStatus")
        stringAdapter.toJson(writer, value.ratesStatus)
        writer.name("abHintVipExpiresAt")
        stringAdapter.toJson(writer, value.vipRateExpiresAt)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AccountInfoResponse").append(')')
    }
}
