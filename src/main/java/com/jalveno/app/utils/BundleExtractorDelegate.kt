/*
 * Packs key–value pairs into an Android Bundle by runtime type and attaches them to a fragment as
 * its arguments. toBundle walks the pairs in order and picks a typed put call for each value, and
 * withArguments wraps it for fluent fragment creation.
 */
package com.jalveno.app.utils

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Branches are tried from top to bottom and the first match wins, so a value matching several
 * types is stored by the earliest one, such as a String by putString rather than putCharSequence.
 * A repeated key keeps the last pair's value, and no pairs give an empty Bundle.
 */
fun toBundle(vararg params: Pair<String, Any>): Bundle {
    val bundle = Bundle()
    params.forEach { param ->
        val key = param.first
        when (val value = param.second) {
            is Boolean -> {
                bundle.putBoolean(key, value)
            }
            is Byte -> {
                bundle.putByte(key, value)
            }
            is Char -> {
                bundle.putChar(key, value)
            }
            is Short -> {
                bundle.putShort(key, value)
            }

            is Int -> {
                bundle.putInt(key, value)
            }
            is Long -> {
                bundle.putLong(key, value)
            }
            is Float -> {
                bundle.putFloat(key, value)
            }
            is Double -> {
                bundle.putDouble(key, value)
            }
            is String -> {
                bundle.putString(key, value)
            }
            is CharSequence -> {
                bundle.putCharSequence(key, value)
            }

            is Parcelable -> {
                bundle.putParcelable(key, value)
            }
            is Serializable -> {
                bundle.putSerializable(key, value)
            }
            is BooleanArray -> {
                bundle.putBooleanArray(key, value)
            }
            is ByteArray -> {
                bundle.putByteArray(key, value)
            }
            is CharArray -> {
                bundle.putCharArray(key, value)
            }
            is DoubleArray -> {
                bundle.putDoubleArray(key, value)
            }
            is FloatArray -> {
                bundle.putFloatArray(key, value)
            }
            is IntArray -> {
                bundle.putIntArray(key, value)
            }
            is LongArray -> {
                bundle.putLongArray(key, value)
            }
            is Array<*> -> {
                // The element type comes from the array's runtime class, not its contents, so an
                // Array<Any> holding only Parcelables would fail all three checks below.
                val componentType = value.javaClass.componentType!!
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    }
                    String::class.java.isAssignableFrom(componentType) -> {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putStringArray(key, value as Array<String>)
                    }
                    else -> {
                        // Throwing on an unknown type aborts the whole call, so no partly filled
                        // Bundle is returned.
                        throw Exception("Unsupported bundle component (${value.javaClass})")
                    }
                }
            }
            is ShortArray -> {
                bundle.putShortArray(key, value)
            }
            is Bundle -> {
                bundle.putBundle(key, value)
            }
            else -> throw Exception("Unsupported bundle component (${value.javaClass})")
        }
    }
    return bundle
}

/**
 * Replaces any existing arguments on the fragment and returns the same instance for chaining, e.g.
 * MyFragment().withArguments("id" to 5).
 */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any>): T
        = apply { arguments = toBundle(*params) }
