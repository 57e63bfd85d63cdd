package com.jalveno.app.features.exchange.domain.entity

/**
 * A specific field.
 * Usually it is source of changes in calculation.
 */
enum class Field {
    /**
     * CalcState focuses this field by default.
     */
    From,
    To
}
