/*
 * Holds a calibration result: its status, its values and its error text, each bound to a key by
 * annotation. Equality and hashing use all three fields, and two preset results cover the skipped
 * and failed cases.
 */
package com.ixrevan.sns.prooface.data

import vb.c_2

internal class Calibration constructor(
    @c_2("status") var status: String? = null,
    @c_2("values") var values: List<CalibrationValue>? = null,
    @c_2("error") var error: String? = null,
) {

    val hasStatus: Boolean
        get() = status != null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Calibration) return false
        return status == other.status
                && values == other.values
                && error == other.error
    }

    /**
     * Kotlin's hashCode on a null reference returns 0, so null fields add 0 at their step of the
     * 31-based mix.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = (result.times(31)).plus(values.hashCode())
        result = (result.times(31)).plus(error.hashCode())
        return result
    }

    override fun toString(): String {
        return "Calibration(status=$status, values=$values, error=$error)"
    }

    companion object {
        val SKIPPED = Calibration(status = "skipped")
        val FAIL = Calibration(status = "fail", error = "Zero calibration range")
    }
}
