/*
 * Pairs an address input state with a display name, comparing, hashing and printing both by value.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui

import com.jalveno.app.compose.ui_kit.inputs.AddressInputState

class ExtraIdState(
    private val state: AddressInputState,
    val name: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraIdState) return false

        if (this.state != other.state) return false
        return this.name == other.name
    }

    /**
     * The hash is 31 times the state's hash plus the name's hash, covering the same two fields
     * that equals checks.
     */
    override fun hashCode(): Int = 31 * this.state.hashCode() + this.name.hashCode()

    override fun toString(): String = "ExtraIdState(" +
        "state=$state, " +
        "name=$name" +
        ")"
}
