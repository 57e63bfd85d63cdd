package com.jalveno.app.compose.common.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.SubcomposeLayout

@Composable
fun ScaffoldLayout(
    modifier: Modifier = Modifier,
    floatingButtons: @Composable () -> Unit,
    content: @Composable (padding: Size) -> Unit
) {
    // The buttons' measured size is needed before the content can be composed, so a plain Layout
    // with one composition pass would not work here.
    SubcomposeLayout(modifier = modifier) { constraints ->
        // Subcompose and measure the buttons first, so we know their final size
        // and can pass that as padding to the content.
        val bottomButtonPlaceables = subcompose(SlotsEnum.FloatingButtons, floatingButtons).map { measurable ->
            // Floating buttons are not forced to the incoming minimum size
            measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
        }
        // Widths are summed, the height is taken from the last button
        var buttonsWidth = 0
        var buttonHeight = 0
        bottomButtonPlaceables.forEach {
            buttonsWidth += it.width
            buttonHeight = it.height
        }
        // Two buttons 100 and 80 px wide, both 48 high, give the content Size(180f, 48f).
        val contentPlaceables = subcompose(SlotsEnum.Content) {
            content(Size(buttonsWidth.toFloat(), buttonHeight.toFloat()))
        }.map { measurable ->
            measurable.measure(constraints)
        }

        var width = 0
        var height = 0
        contentPlaceables.forEach {
            width += it.width
            height = it.height
        }

        // Layout width is the sum of content widths; height comes from the last content child.
        layout(width, height) {
            // Place the content first and then the buttons on top, aligned to the bottom of the content
            contentPlaceables.forEach {
                it.place(0, 0)
            }
            var buttonX = 0
            bottomButtonPlaceables.forEach {
                it.place(buttonX, height - buttonHeight)
                buttonX += it.width
            }
        }
    }
}
