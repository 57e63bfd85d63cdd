package com.jalveno.app.glide

import E3.f_2
import android.widget.ImageView

/**
 * Built once for the file and shared by every load call.
 */
private val options = f_2.j()

fun ImageView.load(url: String, fallbackUrl: String?) {
	// With a null fallbackUrl no second request is built.
	val request = GlideApp.with(context)
		.load(url)
		.apply { fallbackUrl?.let { t0(GlideApp.with(context).load(fallbackUrl)) } }

	request.H0(options).into(this)
}
