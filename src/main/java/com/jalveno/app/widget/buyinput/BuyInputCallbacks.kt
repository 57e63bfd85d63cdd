/*
 * Callback contract for the buy input. Only value and validation changes must be implemented; the
 * other events default to doing nothing.
 */
package com.jalveno.app.widget.buyinput

interface BuyInputCallbacks {
    fun onValueChanged(value: String)
    fun onValidationChanged(status: BuyInputValidationStatus)
    fun onClear() {}
    fun onClick() {}
    fun onScanClick() {}

    companion object {
        /**
         * Implements the two required methods with empty bodies, so every event is ignored.
         */
        val noOpCallbacks = object : BuyInputCallbacks {
            override fun onValueChanged(value: String) {}
            override fun onValidationChanged(status: BuyInputValidationStatus) {}
        }
    }
}
