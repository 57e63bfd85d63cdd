/*
 * Declares the actions the two-factor code screen reports: back, next, and changes, clears and
 * focus shifts of the code field.
 */
package com.jalveno.app.ui.feature.code2fa.ui

internal interface Code2FactorCallbacks {
    fun onBackClick()
    fun onNextClick()
    fun onCodeCleared()
    fun onCodeChanged(value: String)
    fun onCodeFocusChanged(isFocused: Boolean)

    companion object {
        // mock returns an implementation in which every callback does nothing.
        fun mock() = object : Code2FactorCallbacks {
            override fun onBackClick() = Unit
            override fun onNextClick() = Unit
            override fun onCodeCleared() = Unit
            override fun onCodeChanged(value: String) = Unit
            override fun onCodeFocusChanged(isFocused: Boolean) = Unit
        }
    }
}
