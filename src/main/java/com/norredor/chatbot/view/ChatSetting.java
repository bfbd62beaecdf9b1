package com.norredor.chatbot.view;

/**
 * What ChatView needs to open the chat page: its URL, the user key, and, for an auth token, the
 * auth service's domain, the project id, the API key and the secure data (a JSON object string).
 */
public class ChatSetting {
    private String mUrl;
    /**
     * Added to the page URL as userKey when not empty, and also passed to the auth request.
     */
    private String mUserKey;
    private String mApiKey;
    private String mSecure;
    /**
     * When empty, no token is requested and the page opens without one.
     */
    private String mAuthDomain;
    private String mAuthProjectId;

    /**
     * Only the URL is required; every other field may stay null.
     */
    public ChatSetting(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getUserKey() {
        return mUserKey;
    }

    public void setUserKey(String userKey) {
        mUserKey = userKey;
    }

    public String getApiKey() {
        return mApiKey;
    }

    public void setApiKey(String apiKey) {
        mApiKey = apiKey;
    }

    public String getSecure() {
        return mSecure;
    }

    public void setSecure(String secure) {
        mSecure = secure;
    }

    public String getAuthDomain() {
        return mAuthDomain;
    }

    public void setAuthDomain(String authDomain) {
        mAuthDomain = authDomain;
    }

    public String getAuthProjectId() {
        return mAuthProjectId;
    }

    public void setAuthProjectId(String authProjectId) {
        mAuthProjectId = authProjectId;
    }
}
