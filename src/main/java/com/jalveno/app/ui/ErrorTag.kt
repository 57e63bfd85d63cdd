/*
 * Sealed base class with no members; its subclasses have to share this package and module.
 */
package com.jalveno.app.ui

sealed class ErrorTag
