/*
 * Pluggable encryption step that encrypts a message with a public key and reports through the
 * listener.
 */
package com.norredor.chatbot.auth;

public interface AuthEncryption {
    void encrypt(String message, String publicKey, OnAuthEncryptListener listener);
}
