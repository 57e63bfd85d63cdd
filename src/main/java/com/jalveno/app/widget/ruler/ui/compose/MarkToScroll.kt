/*
 * Wraps a mark's pixel offset; as a plain class it compares by identity.
 */
package com.jalveno.app.widget.ruler.ui.compose

class MarkToScroll(val markOffsetPx: Int)
