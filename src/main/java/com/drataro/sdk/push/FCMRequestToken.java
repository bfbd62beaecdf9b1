/*
 * Fetches an FCM token on a background thread for one sender id or a list of ids, then reports the
 * outcome to an optional Callback. doInBackground builds one sender string, asks
 * FirebaseInstanceId for a token with scope "FCM", stores a returned token through
 * PMSUtil.setGCMToken and packs either the token or the exception message into a Result.
 * onPostExecute then unpacks that Result into the callback's two arguments.
 */
package com.drataro.sdk.push;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;
import com.drataro.sdk.common.util.CLog;
import com.drataro.sdk.common.util.PMSUtil;

import java.util.List;

public class FCMRequestToken extends AsyncTask<String, FCMRequestToken.Result, FCMRequestToken.Result> {

    private Context context;
    private String fcmSenderId;
    private List<String> fcmSenderIdList;
    private Callback callback;

    public FCMRequestToken(Context context, String fcmSenderId, Callback callback) {
        this.context = context;
        this.fcmSenderId = fcmSenderId;
        this.callback = callback;
    }

    public FCMRequestToken(Context context, List<String> fcmSenderIdList, Callback callback) {
        this.context = context;
        this.fcmSenderIdList = fcmSenderIdList;
        this.callback = callback;
    }

    @Override
    public Result doInBackground(String... params) {
        String token = null;
        String errorMessage = null;
        Result result = new Result();

        // Each constructor sets only one of the two id fields, so a single id is used as is and
        // the list is consulted only when it is null.
        String senderId = fcmSenderId;
        if (senderId == null) {
            if (fcmSenderIdList != null) {
                // several sender ids are joined into one comma-separated string
                StringBuilder builder = new StringBuilder();
                // A separator is added after every element but the last, so ["111", "222"] becomes
                // "111,222", and an empty list yields "".
                for (int i = 0; i < fcmSenderIdList.size(); i++) {
                    builder.append(fcmSenderIdList.get(i));
                    if (i != (fcmSenderIdList.size() - 1)) {
                        builder.append(",");
                    }
                }
                senderId = builder.toString();
            } else {
                // With neither an id nor a list, the token is requested for an empty sender
                // string.
                senderId = "";
            }
        }

        try {
            token = FirebaseInstanceId.getInstance().getToken(senderId, "FCM");
        } catch (Exception e) {
            errorMessage = e.getMessage();
            CLog.e(e.getMessage());
        }

        // A null token with no exception also counts as failure, and the Result message is then
        // null.
        if (token != null) {
            result.setSuccess(true);
            result.setMessage(token);
            PMSUtil.setGCMToken(context, token);
        } else {
            result.setSuccess(false);
            result.setMessage(errorMessage);
        }

        return result;
    }

    @Override
    public void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Without a callback the result is discarded, though a successful token has already been
        // stored above.
        if (callback != null) {
            callback.callback(result.isSuccess(), result.getMessage());
        }
    }

    public interface Callback {
        void callback(boolean isSuccess, String result);
    }

    /**
     * The same message field holds the token on success and the error text on failure, so callers
     * must check isSuccess first.
     */
    public static class Result {
        private boolean isSuccess;
        private String message;

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }
    }
}
