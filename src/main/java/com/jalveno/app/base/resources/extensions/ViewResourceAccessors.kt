/*
 * Lets a View call resourceValue, delegating to its own context.
 */
package com.jalveno.app.base.resources.extensions

import android.view.View

fun View.resourceValue(value: Number) = context.resourceValue(value)
