/*
 * Loads a URL into an ImageView with a cross-fade transition.
 */
package com.jalveno.app.glide

import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

private val options = DrawableTransitionOptions.withCrossFade()

fun ImageView.load(url: String, fallbackUrl: String?) {
	val request = GlideApp.with(context)
		.load(url)
		.apply { fallbackUrl?.let { error(GlideApp.with(context).load(fallbackUrl)) } }

	request.transition(options).into(this)
}
