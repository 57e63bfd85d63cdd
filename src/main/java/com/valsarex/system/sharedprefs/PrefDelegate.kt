package com.valsarex.system.sharedprefs

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the SharedPreferences file [target] under [key] (the property's name when
 * null). An unset key reads as [defaultValue]. With [deserialize]/[serialize] the value is kept as
 * the string they make (serialize also gets null values); without them it must be a Boolean, Int,
 * Long, Float or String, and writing null removes the key.
 */
class PrefDelegate<T>(
    context: Context,
    private val defaultValue: T,
    target: String,
    private val key: String? = null,
    private val deserialize: ((String) -> T)? = null,
    private val serialize: ((T) -> String)? = null,
) : ReadWriteProperty<Any?, T> {

    private val prefs = context.getSharedPreferences(target, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val name = key ?: property.name
        if (!prefs.contains(name)) return defaultValue
        val deserialize = deserialize ?: return prefs.all[name] as T
        return deserialize(prefs.getString(name, null)!!)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val name = key ?: property.name
        val editor = prefs.edit()
        val serialize = serialize
        when {
            serialize != null -> editor.putString(name, serialize(value))
            value == null -> editor.remove(name)
            value is Boolean -> editor.putBoolean(name, value)
            value is Int -> editor.putInt(name, value)
            value is Long -> editor.putLong(name, value)
            value is Float -> editor.putFloat(name, value)
            value is String -> editor.putString(name, value)
            else -> throw IllegalArgumentException("$name: no serialize for this type")
        }
        editor.apply()
    }
}
