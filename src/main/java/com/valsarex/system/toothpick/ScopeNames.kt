package com.valsarex.system.toothpick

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
 * A new scope name for its owner, made on the first read: init opens the scope under it, and the
 * scope is closed when an owner that is a RealDestroyOwner is really destroyed.
 */
fun uiScopeDelegate(init: (scopeName: String) -> Unit) = object : ReadOnlyProperty<Any, String> {
    private var name: String? = null

    override fun getValue(thisRef: Any, property: kotlin.reflect.KProperty<*>): String {
        name?.let { return it }
        val newName = "${thisRef.javaClass.name}@${UUID.randomUUID()}"
        name = newName
        init(newName)
        (thisRef as? RealDestroyOwner)?.setDestroyListener { Toothpick.closeScope(newName) }
        return newName
    }
}
