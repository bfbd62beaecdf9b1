/*
 * STAND-IN for the attribution SDK's event targets (its internals are not served).
 */
package co.ab180.airbridge.internal.tracking.model

enum class EventTarget { USER }
