package com.jalveno.app.ui.feature.code2fa.ui

internal interface Code2FactorCallbacks {
    fun onCancel()
    fun onConfirm()
    fun onResend()
    fun onCodeChanged(value: String)
    fun onFocusChanged(isFocused: Boolean)

    companion object {
        // Every callback does nothing and ignores its argument. Use it where a
        // Code2FactorCallbacks is required but no behaviour is wanted.
        fun mock() = object : Code2FactorCallbacks {
            override fun onCancel() = Unit
            override fun onConfirm() = Unit
            override fun onResend() = Unit
            override fun onCodeChanged(value: String) = Unit
            override fun onFocusChanged(isFocused: Boolean) = Unit
        }
    }
}
