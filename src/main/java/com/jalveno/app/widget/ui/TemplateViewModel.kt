/*
 * Declares the widget screen's contract: a readable state and an increment action.
 */
package com.jalveno.app.widget.ui

import androidx.lifecycle.ViewModel

abstract class TemplateViewModel : ViewModel() {
    abstract val state: TemplateViewState

    abstract fun increment()
}
