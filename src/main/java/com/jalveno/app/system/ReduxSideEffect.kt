/*
 * Marker type for effects a reducer emits to the side-effect listener.
 */
package com.jalveno.app.system

interface ReduxSideEffect
