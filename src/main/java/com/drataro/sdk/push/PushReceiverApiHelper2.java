/*
 * Declares a final class in the push package that has no members.
 */
package com.drataro.sdk.push;

public final class PushReceiverApiHelper2 {

}
