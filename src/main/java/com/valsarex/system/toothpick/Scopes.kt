package com.valsarex.system.toothpick

import java.util.UUID
import toothpick.Toothpick
import toothpick.config.Module

/**
 * An instance of clazz from a new child scope of parentScopeName that has the modules installed.
 */
fun <T> getScopedInstance(parentScopeName: String, clazz: Class<T>, vararg modules: Module): T =
    Toothpick.openScopes(parentScopeName, "${clazz.name}@${UUID.randomUUID()}")
        .installModules(*modules)
        .getInstance(clazz)
