/*
 * Receives chat socket events: each connection state change as a boolean and each server message
 * as a raw string.
 */
package ru.garsalix.android.data.network.chat;

public interface ChatWebSocketListener {

    void onConnectionStateChanged(boolean isConnected);

    void onServerMessageReceived(String message);
}
