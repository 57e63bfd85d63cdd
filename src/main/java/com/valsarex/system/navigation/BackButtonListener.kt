/*
 * Contract for objects that react to a back press.
 */
package com.valsarex.system.navigation

interface BackButtonListener {

	fun onBackPressed()
}
