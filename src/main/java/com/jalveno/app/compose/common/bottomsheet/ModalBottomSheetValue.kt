/*
 * Lists the states a modal bottom sheet can rest in.
 */
package com.jalveno.app.compose.common.bottomsheet

enum class ModalBottomSheetValue {
    Hidden,
    Expanded,
    HalfExpanded
}
