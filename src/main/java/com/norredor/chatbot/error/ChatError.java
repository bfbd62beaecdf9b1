package com.norredor.chatbot.error;

/**
 * An error of the chat SDK: where it happened (the failing URL, or the SDK part such as
 * "auth/token" or "speech"), a code (the HTTP or web view error code, or one of the SDK's own
 * 4xx codes below) and a description.
 */
public class ChatError {
    private String mRequestUrl;
    private int mCode;
    private String mDescription;

    public ChatError(String requestUrl, int code, String description) {
        mRequestUrl = requestUrl;
        mCode = code;
        mDescription = description;
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }

    public int getCode() {
        return mCode;
    }

    public String getDescription() {
        return mDescription;
    }

    public static class Authentication {
        public static class RequestBody {
            public static ChatError createJsonExceptionError(String message) {
                return new ChatError("auth", 451, message);
            }
        }

        public static class PublicKey {
            public static final ChatError INVALID_PUBLIC_KEY = new ChatError("auth/public-key", 452, "invalid-public-key");

            public static ChatError createEncryptError(String message) {
                return new ChatError("auth/public-key", 453, message);
            }
        }

        public static class Token {
            public static final ChatError EMPTY_TOKEN = new ChatError("auth/token", 454, "empty-token");
        }
    }

    public static class Dialog {
        public static ChatError createJsonExceptionError(String message) {
            return new ChatError("dialog", 460, message);
        }

        public static ChatError createInputMessageError(String reason) {
            return new ChatError("dialog", 461, reason);
        }
    }

    public static class Speech {
        public static final ChatError ALREADY_STARTED = new ChatError("speech", 481, "already-started");
        public static final ChatError CANNOT_START = new ChatError("speech", 482, "cannot-start");
        public static final ChatError ALREADY_SENT_MESSAGE = new ChatError("speech", 483, "already-sent-message");

        public static ChatError createSocketError(String message) {
            return new ChatError("speech", 484, message);
        }

        public static ChatError createJsonExceptionError(String message) {
            return new ChatError("speech", 485, message);
        }
    }
}
