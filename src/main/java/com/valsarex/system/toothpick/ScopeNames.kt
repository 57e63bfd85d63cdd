package com.valsarex.system.toothpick

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valsarex.system.base.RealDestroyOwner
import java.util.UUID
import kotlin.properties.ReadOnlyProperty
import toothpick.Toothpick

/**
 * The scope of the nearest parent fragment that provides one.
 */
fun Fragment.scopeName(): String {
    var parent = parentFragment
    while (parent != null) {
        if (parent is ScopeNameProvider) return parent.providedScopeName
        parent = parent.parentFragment
    }
    throw IllegalStateException("No ScopeNameProvider above ${javaClass.name}")
}

/**
 * A new scope name for its owner, made on the first read and kept in its arguments, so the owner
 * recreated from its saved state takes the same name back: init opens the scope under it unless
 * it is still open (the recreated owner reuses it), and the scope is closed when an owner that is
 * a RealDestroyOwner is really destroyed.
 */
fun uiScopeDelegate(init: (scopeName: String) -> Unit) = object : ReadOnlyProperty<Fragment, String> {
    private var name: String? = null

    override fun getValue(thisRef: Fragment, property: kotlin.reflect.KProperty<*>): String {
        name?.let { return it }
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val newName = arguments.getString(property.name) ?: "${thisRef.javaClass.name}@${UUID.randomUUID()}"
        arguments.putString(property.name, newName)
        name = newName
        if (!Toothpick.isScopeOpen(newName)) init(newName)
        (thisRef as? RealDestroyOwner)?.setDestroyListener { Toothpick.closeScope(newName) }
        return newName
    }
}
