/*
 * Draws a toggle switch that becomes a rounded placeholder while its value is unknown. Either the
 * skeleton flag or a null checked value selects the placeholder, a pill shape given the skeleton
 * modifier from the AnimationsLocal composition local. Otherwise it delegates to the Material 3
 * switch, putting a check icon on the thumb when on and taking several colors from app resources.
 * SwitchPreview renders one of each state.
 */
package com.jalveno.app.compose.ui_kit.switches

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch as Material3Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import theme.AnimationsLocal
import com.jalveno.app.compose.R

@Composable
fun Switch(
    checked: Boolean?,
    onCheckedChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
    skeleton: Boolean = false,
) {
    // Both branches sit inside this box, which takes the caller's modifier and aligns content to
    // the start by default.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart,
    ) {
        // Null counts as unknown rather than off, so it shows the placeholder instead of drawing
        // the switch in the off position.
        if (skeleton || checked == null) {
            // The 52 by 32 dp size matches the Material 3 switch track. The 100 dp corner radius
            // exceeds half the 32 dp height (16 dp), so the ends come out fully round.
            Box(
                modifier = Modifier
                    .size(width = 52.dp, height = 32.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .align(Alignment.Center)
                    .then(AnimationsLocal.current.skeletonModifier())
            )
        } else {
            // A smart cast applies here: checked cannot be null because that case took the other
            // branch, so it passes as a plain Boolean.
            Material3Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                thumbContent = if (checked) {
                    {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.size(SwitchDefaults.IconSize),
                        )
                    }
                } else null,
                colors = SwitchDefaults.colors(
                    uncheckedThumbColor = colorResource(id = R.color.h),
                    uncheckedTrackColor = colorResource(id = R.color.d),
                    checkedTrackColor = colorResource(id = R.color.u),
                    uncheckedBorderColor = colorResource(id = R.color.h),
                    checkedIconColor = colorResource(id = R.color.u),
                )
            )
        }
    }
}

// Shows the unchecked, checked and skeleton states one under another.
@Composable
private fun SwitchPreview() {
    Surface {
        Column(modifier = Modifier.padding(8.dp)) {
            Switch(
                checked = false,
                onCheckedChange = {},
            )
            Switch(
                checked = true,
                onCheckedChange = {},
                modifier = Modifier.padding(top = 8.dp),
            )
            // This call passes checked as true but still draws the placeholder, because skeleton
            // takes precedence over the value.
            Switch(
                checked = true,
                onCheckedChange = {},
                modifier = Modifier.padding(top = 8.dp),
                skeleton = true,
            )
        }
    }
}
