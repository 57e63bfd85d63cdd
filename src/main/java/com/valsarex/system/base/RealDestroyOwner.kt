/*
 * Lets a caller attach the RealDestroyListener that an owner notifies on destruction.
 */
package com.valsarex.system.base

interface RealDestroyOwner {
    fun setDestroyListener(listener: RealDestroyListener)
}
