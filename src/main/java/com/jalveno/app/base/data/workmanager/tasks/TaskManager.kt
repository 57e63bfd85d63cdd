/*
 * Registers a payload under an id and reports whether an id is registered.
 */
package com.jalveno.app.base.data.workmanager.tasks

internal interface TaskManager<Id, Payload> {

    fun register(id: Id, payload: Payload)

    fun isRegistered(id: Id): Boolean
}
