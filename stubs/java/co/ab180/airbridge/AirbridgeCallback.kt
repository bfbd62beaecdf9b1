/*
 * STAND-IN for the attribution SDK's callback type (its internals are not served).
 */
package co.ab180.airbridge

interface AirbridgeCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(throwable: Throwable)
}
