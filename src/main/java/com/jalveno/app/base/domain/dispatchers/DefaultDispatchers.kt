/*
 * Singleton that keeps every default dispatcher from the Dispatchers interface unchanged.
 */
package com.jalveno.app.base.domain.dispatchers

object DefaultDispatchers : Dispatchers
