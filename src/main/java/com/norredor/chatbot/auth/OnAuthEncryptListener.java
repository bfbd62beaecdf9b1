/*
 * Callback that receives either the encrypted result as an AuthCipher or an error code and
 * message.
 */
package com.norredor.chatbot.auth;

public interface OnAuthEncryptListener {
    void onEncrypt(AuthCipher cipher);
    void onEncryptError(int code, String message);
}
