/*
 * Describes a fade node by its key and duration, building a node from them on creation and copying
 * both onto an existing node on update.
 */
package animation.fade

import l2.t5_2
import z3.ModifierNodeElement

internal data class FadeOutEffectElement(
    private val key: t5_2,
    private val durationMs: Int,
) : ModifierNodeElement<FadeOutElementNode>() {
    override fun create(): FadeOutElementNode {
        return FadeOutElementNode(
            key = key,
            durationMs = durationMs,
        )
    }

    override fun update(node: FadeOutElementNode) {
        node.key = key
        node.durationMs = durationMs
    }
}
