/*
 * Supplies combineInternal with a fresh buffer of nulls, one slot per combined flow.
 */
package com.jalveno.app.widget.alertslist.ui

import kotlinx.coroutines.flow.Flow
import kotlin.jvm.functions.Function0

internal class CombineStateArrayFactory(
    private val flows: Array<out Flow<*>>
) : Function0<Array<Any?>> {

    /**
     * The size must match the flow count, because each flow writes its latest value into the slot
     * at its own index.
     */
    override fun invoke() = arrayOfNulls<Any>(flows.size)
}
