package com.jalveno.app.base.data.api.di

import f30.f_2
import f30.t_2
import f30.w_2
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Provider

class MoshiProvider @Inject constructor() : Provider<t_2> {
    override fun get(): t_2 {
        return t_2.a_2()
            .b(
                BigDecimalAdapter
            )
            .c()
    }

    /**
     * The methods are handed to the builder as an object and never called directly, so they would
     * otherwise be flagged as unused.
     */
    @Suppress("unused")
    object BigDecimalAdapter {
        @f_2
        fun fromJson(string: String): BigDecimal {
            // A non-numeric string throws NumberFormatException, which fails the whole parse.
            return BigDecimal(string)
        }

        @w_2
        fun toJson(value: BigDecimal): String {
            // May produce exponent form, e.g. BigDecimal("1E+3") gives "1E+3".
            return value.toString()
        }
    }
}
