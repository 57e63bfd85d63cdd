/*
 * Fun interface, so a lambda can serve as this destroy callback.
 */
package com.valsarex.system.base

fun interface RealDestroyListener {
    fun onDestroyed()
}
