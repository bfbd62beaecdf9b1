/*
 * STAND-IN for the attribution SDK's success callback (its internals are not served).
 */
package co.ab180.airbridge

fun interface OnSuccess<T> {
    fun invoke(result: T)
}
