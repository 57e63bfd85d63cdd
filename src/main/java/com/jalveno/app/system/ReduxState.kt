/*
 * Marker type for the value a reducer returns and listeners receive.
 */
package com.jalveno.app.system

interface ReduxState
