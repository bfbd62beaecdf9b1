/*
 * REPLACEMENT for MLog.getMessageByResponseCode, a member that the push SDK calls in Paho's logging
 * package and that the served Paho client (1.2.5) does not have. It reads the reason code out of
 * an exception's text, "message (32103)", and gives Paho's own catalogue text for it.
 */
package org.eclipse.paho.client.mqttv3.logging;

import org.eclipse.paho.client.mqttv3.internal.MessageCatalog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MLog {

    private static final Pattern REASON_CODE = Pattern.compile("\\((\\d+)\\)");

    /** The catalogue text for the reason code in the text, with the code; else the text itself. */
    public static String getMessageByResponseCode(String text) {
        Matcher m = REASON_CODE.matcher(String.valueOf(text));
        if (!m.find()) {
            return text;
        }
        return MessageCatalog.getMessage(Integer.parseInt(m.group(1))) + " (" + m.group(1) + ")";
    }
}
