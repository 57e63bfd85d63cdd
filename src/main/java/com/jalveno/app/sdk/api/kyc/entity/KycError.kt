/*
 * KYC error with a display message and two flags, giving value equality, hashing and toString over
 * those three fields.
 */
package com.jalveno.app.sdk.api.kyc.entity

import com.jalveno.app.base.resources.TextResource

class KycError(

    val message: TextResource,

    val isRecoverable: Boolean,

    val isUnknown: Boolean,
) {
    /**
     * Equal only when message and both flags match; the reference check short-circuits identical
     * instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KycError) return false
        if (message != other.message) return false
        if (isRecoverable != other.isRecoverable) return false
        if (isUnknown != other.isUnknown) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes the three fields with the multiplier 31, so errors equal under equals hash alike.
        var result = message.hashCode()
        result = 31 * result + isRecoverable.hashCode()
        result = 31 * result + isUnknown.hashCode()
        return result
    }

    override fun toString(): String {
        return "KycError(message=$message, isRecoverable=$isRecoverable, isUnknown=$isUnknown)"
    }
}
