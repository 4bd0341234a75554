/*
 * Carries a chat server's code and message as an IOException. The message is kept only in
 * exMessage, since nothing is passed to super, so getMessage() returns null.
 */
package ru.garsalix.android.data.network.exceptions;

import java.io.IOException;

public class ChatServerException extends IOException {

    private final int exCode;
    private final String exMessage;

    public ChatServerException(int exCode, String exMessage) {
        this.exCode = exCode;
        this.exMessage = exMessage;
    }


    public int getExCode() {
        return exCode;
    }

    public String getExMessage(){
        return exMessage;
    }
}
