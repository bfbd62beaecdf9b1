/*
 * STAND-IN for the attribution SDK's event types (its internals are not served).
 */
package co.ab180.airbridge.internal.tracking.model

enum class EventType { UNDEFINED }
