/*
 * Wraps a single plain string as an input value, without additional-info fields.
 */
package com.jalveno.app.compose.ui_kit.inputs

class TextInputValueNew(val stringValue: String)
