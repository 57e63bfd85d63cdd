/*
 * Exposes the template widget by rendering TemplateWidgetRoot without arguments.
 */
package com.jalveno.app.widget

import androidx.compose.runtime.Composable
import com.jalveno.app.widget.ui.compose.TemplateWidgetRoot

@Composable
public fun TemplateWidget() {
    TemplateWidgetRoot()
}
