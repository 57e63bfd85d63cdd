package com.jalveno.app.widget.ruler

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalveno.app.widget.ruler.ui.compose.RulerRoot

/**
 * Forwards all arguments unchanged to RulerRoot, which reports each value change and the confirm
 * action.
 */
@Composable
fun RulerWidget(
    params: RulerParams,
    onValueChange: (value: Int) -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    RulerRoot(
        params = params,
        onValueChange = onValueChange,
        onDone = onConfirm,
        modifier = modifier
    )
}
