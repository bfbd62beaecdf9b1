/*
 * STAND-IN for Firebase Instance ID's token fetch (com.google.firebase:firebase-iid), which asks
 * Google's push service for a token and can't run here. It issues a local token instead: a random
 * one for each sender id, kept for the life of the process.
 */
package com.google.firebase.iid;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The token for the sender (authorizedEntity); scope is "FCM". */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        // Never throws, unlike Firebase, whose fetch can fail with IOException.
        return tokens.computeIfAbsent(authorizedEntity + "/" + scope, key -> "local:" + UUID.randomUUID());
    }
}
