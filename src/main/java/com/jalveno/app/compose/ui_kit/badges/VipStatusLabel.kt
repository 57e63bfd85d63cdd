package com.jalveno.app.compose.ui_kit.badges

import a1.j_2
import a1.q_2
import a3.m_2
import b2.wb_2
import com.jalveno.app.compose.R
import resources.g_2
import g1.c3_2
import g3.e_2
import h3.h1_2
import h3.r1_2
import l2.g5_2
import m30.a_2
import x0.i_2
import x0.t_2
import x3.a1_2
import y0.e1_2
import y0.g0_2
import y0.l_2
import y0.u0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable
fun VipStatusLabel(isVip: Boolean, modifier: m_2 = m_2.a_5) {
    // One 500 ms fade serves both appearing and disappearing when isVip changes.
    val fadeSpec = l_2.n(500)
    i_2.f(
        visible = isVip,
        modifier = modifier,
        enter = t_2.p(fadeSpec),
        exit = t_2.r(fadeSpec),
    ) {
        val duration = 2200

        val transition = u0_2.g()

        // Both stay 0 until the size callback runs, so before the first layout the gradient's
        // start and end points coincide.
        var translationDirectionX by remember {
            g5_2.j(0f)
        }

        var translationDirectionY by remember {
            g5_2.j(0f)
        }

        // Each 2200 ms leg reverses, so the shimmer sweeps back and forth instead of jumping back
        // to its start.
        val translation by u0_2.c(
            transition,
            initialValue = -1.5f,
            targetValue = 1.5f,
            animationSpec = l_2.e(
                animation = l_2.n(duration, easing = g0_2.d()),
                repeatMode = e1_2.Reverse,
            )
        )

        // The shift runs from -1.5 to 1.5 widths. For a label 100 wide, the gradient starts
        // between x=-150 and x=150 and ends one width later, so it sweeps fully past both edges.
        val gradientShift = translationDirectionX * translation
        // Start and end points are packed as two float bit patterns in one long
        val shimmerBrush = h1_2.b.d(
            listOf(r1_2.d(0xFEFFE200), r1_2.d(0xFFFFFDDB), r1_2.d(0xFEFFE200)),
            e_2.e((gradientShift.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)),
            e_2.e(
                ((translationDirectionX + gradientShift).toRawBits().toLong() shl 32) or
                    (translationDirectionY.toRawBits().toLong() and 0xffffffffL)
            )
        )
        val borderBrush = h1_2.b.d(listOf(r1_2.d(0xFFE4D900), r1_2.d(0xFFFEF200)))
        val shape = n1.i_2.c(w4.i_2.m(4f))

        val labelModifier = a1_2.a(
            c3_2.o(
                q_2.j(j_2.b(modifier, shimmerBrush, shape), w4.i_2.m(0.5f), borderBrush, shape),
                w4.i_2.m(4f),
                w4.i_2.m(2f)
            )
        ) { size ->
            // Measured width in the high 32 bits, height in the low 32 bits
            translationDirectionX = (size.d() shr 32).toInt().toFloat()
            translationDirectionY = (size.d() and 0xffffffffL).toInt().toFloat()
        }

        wb_2.l(
            text = g_2.a(R.string.r0).uppercase(),
            modifier = labelModifier,
            color = a_2.a.a().a(),
            style = a_2.a.b().a()
        )
    }
}
