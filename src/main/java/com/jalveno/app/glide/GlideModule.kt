/*
 * Glide app module that sends every GlideUrl load through an OkHttp client taken from the
 * Toothpick "ENV_SCOPE" scope, with manifest module parsing turned off.
 */
package com.jalveno.app.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.jalveno.app.base.data.network.ClientFactory
import java.io.InputStream
import okhttp3.OkHttpClient
import toothpick.Toothpick

public class GlideModule : AppGlideModule() {

	/**
	 * Resolved once, when the module instance is constructed, not for each request.
	 */
	private val okHttpClient: OkHttpClient = Toothpick.openScope("ENV_SCOPE").getInstance(ClientFactory::class.java).getPublicClient()

	override fun isManifestParsingEnabled(): Boolean = false
	override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
		// replace removes the default GlideUrl-to-InputStream loaders, so these loads use only
		// okHttpClient.
		registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
	}
}
