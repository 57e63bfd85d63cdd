/*
 * Supplies a Moshi whose only custom adapter maps BigDecimal to and from its string form.
 */
package com.jalveno.app.base.data.api.di

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Provider

class MoshiProvider @Inject constructor() : Provider<Moshi> {
    override fun get(): Moshi {
        return Moshi.Builder()
            .add(
                BigDecimalAdapter
            )
            .build()
    }

    /**
     * Moshi finds these annotated methods reflectively, which is why the unused warning is
     * suppressed; JSON numbers also reach fromJson as text, and toJson writes a quoted string, so
     * 1.50 becomes "1.50".
     */
    @Suppress("unused")
    object BigDecimalAdapter {
        @FromJson
        fun fromJson(string: String): BigDecimal {
            return BigDecimal(string)
        }

        @ToJson
        fun toJson(value: BigDecimal): String {
            return value.toString()
        }
    }
}
