/*
 * Holds the JSON form of an encrypted payload; it starts as an empty object until setJSON replaces
 * it.
 */
package com.norredor.chatbot.auth;

import org.json.JSONObject;

public class AuthCipher {
    private JSONObject mJSON = new JSONObject();

    public void setJSON(JSONObject jsonObject) {
        mJSON = jsonObject;
    }

    public JSONObject toJSON() {
        return mJSON;
    }
}
