/*
 * Provides an injectable template count, which is always the constant 3.
 */
package com.jalveno.app.widget.domain

import javax.inject.Inject

class TemplateInteractor @Inject constructor() {
    fun getTemplateCount(): Int = 3
}
