/*
 * STAND-IN for the attribution SDK's lifecycle hook type (its internals are not served); nothing
 * sets one up here.
 */
package co.ab180.airbridge

interface AirbridgeLifecycleIntegration
