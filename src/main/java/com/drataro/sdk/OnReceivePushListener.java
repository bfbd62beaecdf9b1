package com.drataro.sdk;

import android.content.Context;
import android.os.Bundle;

/**
 * Set with {@link PMS#setOnReceivePushListener}; told of each push message that is shown.
 */
public interface OnReceivePushListener {

    /**
     * @param extras the push extras, as broadcast to the app with the action "com.drataro.sdk.push"
     */
    void onReceive(Context context, Bundle extras);
}
