/*
 * Builds ViewModelProvider factories that resolve ViewModels from Toothpick scopes. The second
 * opens a child scope, installs a module built by init, resolves vm there, then closes that child
 * scope.
 */
package com.valsarex.system.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import toothpick.Toothpick
import toothpick.config.Module

fun createViewModelFactory(scope: String, vm: Class<*>) = object : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check is modelClass.isAssignableFrom(vm), so requesting a supertype of vm, such as
        // ViewModel itself, passes.
        if (!modelClass.isAssignableFrom(vm))
            throw IllegalArgumentException("Unknown ViewModel class ${vm.simpleName}")
        //Parameterized android ViewModel
        return Toothpick.openScope(scope).getInstance(vm) as T
    }
}

fun createViewModelFactoryWithInit(
    scope: String,
    scopeId: String,
    vm: Class<*>,
    init: Module.() -> Unit,
) = object : ViewModelProvider.Factory {

    private fun runInitializer(
        function: Module.() -> Unit, scope: Module,
    ) {
        function(scope)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(vm))
            throw IllegalArgumentException("Unknown ViewModel class")

        val scope =
            Toothpick.openScopes(scope, scopeId)
                .installModules(Module().apply { runInitializer(init, this) })
        //Parameterized android ViewModel with start scope initializer
        val vm = scope.getInstance(vm) as T
        // Only the child scope scopeId is closed; the parent scope stays open.
        Toothpick.closeScope(scopeId);
        return vm
    }
}
