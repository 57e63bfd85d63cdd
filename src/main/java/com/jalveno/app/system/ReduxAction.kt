/*
 * Marker type for inputs that dispatch passes to the reducer.
 */
package com.jalveno.app.system

interface ReduxAction
