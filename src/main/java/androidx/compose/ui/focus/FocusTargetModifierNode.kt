package androidx.compose.ui.focus

/**
 * Modifier node that makes an element able to take focus and holds the focus state of that
 * element.
 */
internal class FocusTargetModifierNode : x1.g_2.c_2(), r2.z0_2, q2.h_2 {

    // Current focus state of this node.
    private var k: a2.i_2 = a2.i_2.Inactive

    /**
     * The state is read before and after i0 so that a2.b_2.b runs only when i0 actually changed
     * it.
     */
    override fun B() {
        val previous = g0()
        i0()
        if (previous != g0()) {
            a2.b_2.b(this)
        }
    }

    /**
     * Active and Captured are cleared through the owner. ActiveParent invalidates ancestor event
     * nodes and is then reset to Inactive here.
     */
    override fun T() {
        when (g0()) {
            a2.i_2.Active, a2.i_2.Captured ->
                // Clear focus from the current node.
                r2.i_2.i(this).focusOwner.m(true)

            a2.i_2.ActiveParent -> {
                j0()
                k = a2.i_2.Inactive
            }
            a2.i_2.Inactive -> j0()
        }
    }

    /**
     * Walks up the ancestor nodes and lets each focus properties node modify the result. The walk
     * stops at the first ancestor of kind 1024.
     */
    fun e0(): h_2 {
        val focusProperties = i_2()
        // Both kind bits go into one mask, so a single test per layout node decides whether its
        // chain is scanned at all.
        val kindSet = r2.w0_2.a(2048) or r2.w0_2.a(1024)
        check(z().Q())
        var node: x1.g_2.c_2? = z().O()
        var layoutNode: r2.c0_2? = r2.i_2.h(this)
        while (layoutNode != null) {
            // Layout nodes whose chain holds neither kind are skipped without walking their nodes.
            if ((layoutNode.m0().l().I() and kindSet) != 0) {
                while (node != null) {
                    if ((node.M() and kindSet) != 0) {
                        // A node of kind 1024 ends the walk before F runs. Properties from nodes
                        // above it never reach the result.
                        if ((r2.w0_2.a(1024) and node.M()) != 0) {
                            return focusProperties
                        }
                        check(node is a2.f_2)
                        node.F(focusProperties)
                    }
                    node = node.O()
                }
            }
            layoutNode = layoutNode.p0()
            // After moving to the parent layout node, the scan restarts at o() of that node's
            // chain.
            node = layoutNode?.m0()?.o()
        }
        return focusProperties
    }

    fun f0(): p2.c_2? = a(p2.d_2.a()) as p2.c_2?

    fun g0(): a2.h_2 = k

    fun h0(): a2.i_2 = k

    /**
     * Clears focus if this node is focused but its focus properties no longer allow focus.
     */
    fun i0() {
        when (g0()) {
            a2.i_2.Active, a2.i_2.Captured -> {
                var focusProperties: h_2? = null
                // focusProperties is set only inside the block, so the !! below throws if the
                // block did not run.
                r2.a1_2.a(this) { focusProperties = e0() }
                if (!focusProperties!!.e()) {
                    // Clear focus from the current node as well as ancestors that have
                    // captured focus.
                    r2.i_2.i(this).focusOwner.m(true)
                }
            }
            a2.i_2.ActiveParent, a2.i_2.Inactive -> {}
        }
    }

    /**
     * Schedules an invalidation for every ancestor focus event node, skipping nodes of kind 1024.
     */
    fun j0() {
        val kindSet = r2.w0_2.a(4096) or r2.w0_2.a(1024)
        check(z().Q())
        var node: x1.g_2.c_2? = z().O()
        var layoutNode: r2.c0_2? = r2.i_2.h(this)
        while (layoutNode != null) {
            if ((layoutNode.m0().l().I() and kindSet) != 0) {
                while (node != null) {
                    // Unlike e0, a node of kind 1024 is only skipped here, and the walk goes on
                    // past it.
                    if ((node.M() and kindSet) != 0 && (r2.w0_2.a(1024) and node.M()) == 0) {
                        check(node is a2.a_2)
                        r2.i_2.i(this).focusOwner.f(node)
                    }
                    node = node.O()
                }
            }
            layoutNode = layoutNode.p0()
            node = layoutNode?.m0()?.o()
        }
    }

    fun k0(state: a2.i_2) {
        // Sets the state directly, without the checks in i0 or the clearing done in T.
        k = state
    }

    object FocusTargetModifierElement : r2.o0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode = FocusTargetModifierNode()

        override fun c(node: FocusTargetModifierNode): FocusTargetModifierNode = node

        override fun hashCode(): Int = 1739042953

        override fun equals(other: Any?): Boolean = other === this
    }
}
