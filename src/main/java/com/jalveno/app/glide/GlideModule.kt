package com.jalveno.app.glide

import Vc.j_2
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.jalveno.app.base.data.network.ClientFactory
import java.io.InputStream
import okhttp3.OkHttpClient

public class GlideModule : AppGlideModule() {

	/**
	 * One client is built per module instance and shared by every GlideUrl load registered below.
	 */
	private val okHttpClient: OkHttpClient = j_2.d("ENV_SCOPE").c(ClientFactory::class.java).create()

	/**
	 * Modules declared in the manifest are ignored.
	 */
	override fun isManifestParsingEnabled(): Boolean = false
	override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
		registry.r(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
	}
}
