/*
 * Two-flag refresh status with value equality over both flags.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui

class RefreshState(
    val isRefreshing: Boolean,
    val canRefresh: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefreshState) return false

        if (this.isRefreshing != other.isRefreshing) return false
        return this.canRefresh == other.canRefresh
    }

    /**
     * JVM Boolean hashes are 1231 for true and 1237 for false, so RefreshState(true, false) gives
     * 31 * 1231 + 1237 = 39398.
     */
    override fun hashCode(): Int = 31 * this.isRefreshing.hashCode() + this.canRefresh.hashCode()

    override fun toString(): String = "RefreshState(" +
        "isRefreshing=$isRefreshing, " +
        "canRefresh=$canRefresh" +
        ")"
}
