/*
 * Builds a Bundle from key-value pairs by matching each value's runtime type to one of Bundle's
 * typed put methods. withArguments sets such a Bundle as a Fragment's arguments and returns the
 * same Fragment for chaining. Any value whose type matches no branch throws, so every value must
 * be one of the listed kinds.
 */
package com.jalveno.app.base.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Replaces any existing arguments rather than merging into them.
 */
internal fun Fragment.withArguments(vararg params: Pair<String, Any>): Fragment {
    arguments = paramsToBundle(*params)
    return this
}

fun paramsToBundle(vararg params: Pair<String, Any>): Bundle {
    val bundle = Bundle()

    params.forEach { pair ->
        val key = pair.first
        // Branch order matters: String is tested before CharSequence and Parcelable before
        // Serializable, so a value matching both goes to the earlier put method, and a repeated
        // key keeps the last pair's value.
        when (val component = pair.second) {
            is Boolean -> bundle.putBoolean(key, component)
            is Byte -> bundle.putByte(key, component)
            is Char -> bundle.putChar(key, component)
            is Short -> bundle.putShort(key, component)
            is Int -> bundle.putInt(key, component)
            is Long -> bundle.putLong(key, component)
            is Float -> bundle.putFloat(key, component)
            is Double -> bundle.putDouble(key, component)
            is String -> bundle.putString(key, component)
            is CharSequence -> bundle.putCharSequence(key, component)
            is Parcelable -> bundle.putParcelable(key, component)
            is Serializable -> bundle.putSerializable(key, component)
            is BooleanArray -> bundle.putBooleanArray(key, component)
            is ByteArray -> bundle.putByteArray(key, component)
            is CharArray -> bundle.putCharArray(key, component)
            is DoubleArray -> bundle.putDoubleArray(key, component)
            is FloatArray -> bundle.putFloatArray(key, component)
            is IntArray -> bundle.putIntArray(key, component)
            is LongArray -> bundle.putLongArray(key, component)
            is Array<*> -> when {
                // isArrayOf checks the array's runtime component type, so an Array<Any> that holds
                // only strings matches no branch and throws.
                component.isArrayOf<Parcelable>() ->
                    bundle.putParcelableArray(key, component as Array<out Parcelable>)
                component.isArrayOf<CharSequence>() ->
                    bundle.putCharSequenceArray(key, component as Array<out CharSequence>)
                component.isArrayOf<String>() ->
                    bundle.putStringArray(key, component as Array<out String>)
                else -> throw Exception("Unsupported bundle component (${component::class.java})")
            }
            is ShortArray -> bundle.putShortArray(key, component)
            is Bundle -> bundle.putBundle(key, component)
            else -> throw Exception("Unsupported bundle component (${component::class.java})")
        }
    }

    return bundle
}
