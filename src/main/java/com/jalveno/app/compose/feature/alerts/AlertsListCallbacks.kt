/*
 * Defines the event contract for the alerts list: close, retry, back, item tap and item switch
 * change. A shared no-op implementation is available through empty.
 */
package com.jalveno.app.compose.feature.alerts

interface AlertsListCallbacks {

    companion object {

        /**
         * A single instance is reused, and each method does nothing.
         */
        private val noOp: AlertsListCallbacks = object : AlertsListCallbacks {
            override fun onCloseClick() = Unit
            override fun onRetryClick() = Unit
            override fun onBackClick() = Unit
            override fun onItemClick(item: AlertsItemState) = Unit
            override fun onItemCheckedChange(id: String, isChecked: Boolean) = Unit
        }

        /**
         * Each read returns that same noOp object.
         */
        val empty: AlertsListCallbacks get() = noOp
    }

    fun onCloseClick()

    fun onRetryClick()

    fun onBackClick()

    fun onItemClick(item: AlertsItemState)

    /**
     * The item is identified by its AlertsItemState.id, together with the switch's new value.
     */
    fun onItemCheckedChange(id: String, isChecked: Boolean)
}
