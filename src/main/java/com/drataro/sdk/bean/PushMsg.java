package com.drataro.sdk.bean;

import android.os.Bundle;

/**
 * A received push, read from the extras that PushReceiver copies out of the payload
 * ("i" message id, "t" message type). A missing key leaves its field null.
 */
public class PushMsg {
	public String msgId;
	public String notiTitle;
	public String notiMsg;
	public String msgType;

	/**
	 * extras must not be null. A key that is absent gives null.
	 */
	public PushMsg(Bundle extras) {
		msgId = extras.getString("i");
		notiTitle = extras.getString("notiTitle");
		notiMsg = extras.getString("notiMsg");
		msgType = extras.getString("t");
	}

	@Override
	public String toString() {
		return "PushMsg{msgId=" + msgId + ", msgType=" + msgType + ", notiTitle=" + notiTitle
				+ ", notiMsg=" + notiMsg + "}";
	}
}
