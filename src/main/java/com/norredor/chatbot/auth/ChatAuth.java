/*
 * Obtains an authentication token from the chat service. request builds a JSON body from the
 * project ID, user key, API key and an optional secure JSON object. With an AuthEncryption set, it
 * first fetches a public key, encrypts the body and wraps the ciphertext with the key's token;
 * otherwise it posts the plain body. Each outcome goes to either the token listener or the error
 * listener, so both should be set through the chained setters before request is called.
 */
package com.norredor.chatbot.auth;

import com.norredor.chatbot.ChatLog;
import com.norredor.chatbot.ChatRequest;
import com.norredor.chatbot.ChatUtility;
import com.norredor.chatbot.error.ChatError;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatAuth {
    /**
     * The constructor replaces this value; request URLs are the domain followed by
     * "/api/auth/cryptkey" or "/api/auth".
     */
    private String mDomain = "https://v2.chatservice.example/service";
    private String mProjectId;
    private String mUserKey;
    /**
     * Rebuilt on each request call; requestEncryption encrypts its string form.
     */
    private JSONObject mRequestBody;
    private String mApiKey;
    private String mSecure;
    private OnAuthTokenListener mOnAuthTokenListener;
    private OnAuthErrorListener mOnAuthErrorListener;
    /**
     * When this is null, request skips the public key step and posts the plain body.
     */
    private AuthEncryption mEncryption;
    private ChatLog mLog = new ChatLog("ChatAuth");

    public ChatAuth(String domain, String projectId, String userKey, AuthEncryption encryption) {
        mDomain = domain;
        mProjectId = projectId;
        mUserKey = userKey;
        mEncryption = encryption;
    }

    /**
     * Each call starts a fresh body and a new chain of network requests.
     */
    public void request() {
        mRequestBody = new JSONObject();

        mLog.debug("User Key", mUserKey);
        mLog.debug("Project ID", mProjectId);
        // API 키 값은 로그에 남기지 않음
        mLog.debug("API Key", ChatUtility.isEmpty(mApiKey) ? "(empty)" : "****");
        mLog.debug("Secure", mSecure);

        try {
            mRequestBody.put("projectId", mProjectId);
            mRequestBody.put("userKey", mUserKey);
            mRequestBody.put("apiKey", mApiKey);
            // secure must be the text of a JSON object, such as {"level":1}. Null or empty text
            // leaves the field out, and text that is not a JSON object leads to a JSON error
            // notification.
            if (mSecure != null && mSecure.length() > 0) {
                mRequestBody.put("secure", new JSONObject(mSecure));
            }
        } catch (Exception e) {
            notifyAuthError(ChatError.Authentication.RequestBody.createJsonExceptionError(e.getMessage()));
        }

        if (mEncryption != null) {
            requestPublicKey();
        } else {
            requestAuthToken(mRequestBody);
        }
    }

    /**
     * When no listener is set, the call is skipped and the token or error is dropped.
     */
    private void notifyAuthToken(String token) {
        if (mOnAuthTokenListener != null) {
            mOnAuthTokenListener.onAuthToken(token);
        }
    }

    private void notifyAuthError(ChatError error) {
        if (mOnAuthErrorListener != null) {
            mOnAuthErrorListener.onAuthError(error);
        }
    }

    /**
     * Encrypts the plain body with the fetched key. The request sent afterwards carries a
     * "crypted" array holding the cipher JSON, plus the key's token under "token", in place of the
     * plain fields.
     */
    private void requestEncryption(PublicKey publicKey) {
        if (mEncryption != null) {
            mEncryption.encrypt(mRequestBody.toString(), publicKey.key, new OnAuthEncryptListener() {
                @Override
                public void onEncrypt(AuthCipher cipher) {
                    JSONObject encryptedRequestBody = new JSONObject();
                    try {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(cipher.toJSON());
                        encryptedRequestBody.put("crypted", jsonArray);
                        encryptedRequestBody.put("token", publicKey.token);
                    } catch (Exception e) {
                        notifyAuthError(ChatError.Authentication.RequestBody.createJsonExceptionError(e.getMessage()));
                    }
                    requestAuthToken(encryptedRequestBody);
                }

                @Override
                public void onEncryptError(int code, String message) {
                    notifyAuthError(ChatError.Authentication.PublicKey.createEncryptError(message));
                }
            });
        } else {
            notifyAuthError(new ChatError("auth", 450, "invalid-encryption-method"));
        }
    }

    /**
     * Fetches the public key and its token from the cryptkey endpoint; both must be non-empty, or
     * INVALID_PUBLIC_KEY is reported.
     */
    private void requestPublicKey() {
        new ChatRequest(
                ChatRequest.Params.build().setUrl(mDomain+"/api/auth/cryptkey"),
                new ChatRequest.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // A response without a "result" object leaves key and token null.
                        JSONObject publicKeyJson = result.optJSONObject("result");

                        PublicKey publicKey = new PublicKey();
                        if (publicKeyJson != null) {
                            // optString gives an empty string for a missing field, so a result
                            // object without "key" fails checkValidation, just like a missing
                            // result object.
                            publicKey.key = publicKeyJson.optString("key");
                            publicKey.token = publicKeyJson.optString("token");
                        }

                        if (publicKey.checkValidation()) {
                            requestEncryption(publicKey);
                        } else {
                            notifyAuthError(ChatError.Authentication.PublicKey.INVALID_PUBLIC_KEY);
                        }
                    }
                },
                new ChatRequest.OnErrorListener() {
                    @Override
                    public void onError(int code, String message) {
                        notifyAuthError(new ChatError("auth/public-key", code, message));
                    }
                }
        ).execute();
    }

    /**
     * Posts the body, plain or encrypted, to /api/auth; a non-empty API key is also sent as a
     * header.
     */
    private void requestAuthToken(JSONObject body) {
        ChatRequest.Params params = ChatRequest.Params.build()
                .setUrl(mDomain + "/api/auth")
                .setMethod("POST")
                .setBody(body);

        if (mApiKey != null && mApiKey.length() > 0) {
            params.addHeader("coginsight-api-key", mApiKey);
        }

        new ChatRequest(
                params,
                new ChatRequest.OnSuccessListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // The token is the "result" string, so {"result":"abc"} gives "abc", while
                        // a missing or empty result reports EMPTY_TOKEN.
                        String token = result.optString("result");
                        if (ChatUtility.isEmpty(token)) {
                            notifyAuthError(ChatError.Authentication.Token.EMPTY_TOKEN);
                        } else {
                            notifyAuthToken(token);
                        }
                    }
                },
                new ChatRequest.OnErrorListener() {
                    @Override
                    public void onError(int code, String message) {
                        notifyAuthError(new ChatError("auth/token", code, message));
                    }
                }
        ).execute();
    }

    /**
     * Must be set before request, since both the body and the header read it at that point; like
     * the other setters it returns this for chaining.
     */
    public ChatAuth setApiKey(String apiKey) {
        mApiKey = apiKey;
        return this;
    }

    public ChatAuth setOnAuthErrorListener(OnAuthErrorListener listener) {
        mOnAuthErrorListener = listener;
        return this;
    }

    public ChatAuth setOnAuthTokenListener(OnAuthTokenListener listener) {
        mOnAuthTokenListener = listener;
        return this;
    }

    public ChatAuth setSecure(String secure) {
        mSecure = secure;
        return this;
    }

    /**
     * Public key and token returned by the key endpoint; the constructor is private, so only
     * ChatAuth creates instances.
     */
    public static class PublicKey {
        public String key;
        public String token;

        private PublicKey() {}

        /**
         * True only when key and token are both non-null and non-empty.
         */
        public boolean checkValidation() {
            return (key != null && key.length() > 0) &&
                    (token != null && token.length() > 0);
        }
    }

    public interface OnAuthErrorListener {
        void onAuthError(ChatError error);
    }

    public interface OnAuthTokenListener {
        void onAuthToken(String token);
    }
}
