/*
 * Calling it makes ChatView send PERMISSION_GRANTED to the page.
 */
package com.norredor.chatbot.inf;

public interface PermissionNotifier {
    void notifyPermissionGrant();
}
