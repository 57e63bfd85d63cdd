/*
 * Reliability levels from weakest to strongest; None means the length check failed.
 */
package com.jalveno.app.widget.ratedpassword.domain.entity

enum class Reliability {
    None,
    Weak,
    Medium,
    Reliable,
}
