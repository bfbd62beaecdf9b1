/*
 * STAND-IN for the attribution SDK's error for calls before Airbridge.init (its internals are not
 * served).
 */
package co.ab180.airbridge.throwable

class AirbridgeSDKNotInitializedException : IllegalStateException("Airbridge.init has not been called")
