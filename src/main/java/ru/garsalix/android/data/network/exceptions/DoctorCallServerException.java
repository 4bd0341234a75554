/*
 * Carries a code, a message and an inner code from the doctor-call server as an IOException.
 * Because nothing is passed to super, the text is available only through getExMessage, not
 * getMessage().
 */
package ru.garsalix.android.data.network.exceptions;

import java.io.IOException;

public class DoctorCallServerException extends IOException {

    private final int exCode;
    private final String exMessage;
    private final int exInnerCode;

    public DoctorCallServerException(int exCode, String exMessage, int exInnerCode) {
        this.exCode = exCode;
        this.exMessage = exMessage;
        this.exInnerCode = exInnerCode;
    }


    public int getExCode() {
        return exCode;
    }

    public String getExMessage(){
        return exMessage;
    }

    public int getExInnerCode() {
        return exInnerCode;
    }
}
