/*
 * STAND-IN for the attribution SDK's marker of experimental calls (its internals are not served).
 */
package co.ab180.airbridge

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalAirbridgeApi
