/*
 * Serves as the ClientFactory provider: each get call resolves either the debug or the regular
 * implementation from the injected Toothpick scope, based on the UseDebugClient flag.
 */
package com.jalveno.app.base.data.network.di

import com.jalveno.app.base.data.network.ClientFactory
import com.jalveno.app.base.data.network.ClientFactoryDebugImpl
import com.jalveno.app.base.data.network.ClientFactoryImpl
import com.valsarex.system.toothpick.PrimitiveWrapper
import toothpick.Scope
import javax.inject.Inject
import javax.inject.Provider

class ClientFactoryProvider @Inject constructor(
  @UseDebugClient private val useDebugClient: PrimitiveWrapper<Boolean>,
  private val scope: Scope
) : Provider<ClientFactory> {

  /**
   * The flag is read on every call, not at construction.
   */
  override fun get(): ClientFactory = if (useDebugClient.value) {
    scope.getInstance(ClientFactoryDebugImpl::class.java)
  } else {
    scope.getInstance(ClientFactoryImpl::class.java)
  }

}
