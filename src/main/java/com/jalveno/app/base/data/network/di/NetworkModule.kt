/*
 * Builds the network Toothpick module: both named Boolean flags come from the one argument, and
 * ClientFactory is bound to its provider as a singleton.
 */
package com.jalveno.app.base.data.network.di

import com.jalveno.app.base.data.network.ClientFactory
import com.valsarex.system.toothpick.PrimitiveWrapper
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

internal fun createNetworkModule(useDebugClient: Boolean): Module = module {
  // IsReleaseBuild is always the opposite of UseDebugClient, so passing true binds false here and
  // true below.
  bind<PrimitiveWrapper<Boolean>>().withName(IsReleaseBuild::class.java).toInstance(PrimitiveWrapper(!useDebugClient))
  bind<PrimitiveWrapper<Boolean>>().withName(UseDebugClient::class.java).toInstance(PrimitiveWrapper(useDebugClient))
  bind<ClientFactory>().toProvider(ClientFactoryProvider::class.java).providesSingleton()
}
