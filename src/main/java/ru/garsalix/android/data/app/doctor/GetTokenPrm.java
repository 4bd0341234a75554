/*
 * Mutable holder for three string values, policyNum, birthdayPrmText and birthdayEditText, each
 * read and written through a plain getter and setter pair with no validation, trimming or
 * conversion.
 */
package ru.garsalix.android.data.app.doctor;

public class GetTokenPrm {

    private String policyNum;
    private String birthdayPrmText;
    private String birthdayEditText;

    /**
     * All three fields stay null until their setters run, and each getter returns whatever was
     * last set, including null.
     */
    public GetTokenPrm() {
    }

    public String getPolicyNum() {
        return policyNum;
    }

    public void setPolicyNum(String policyNum) {
        this.policyNum = policyNum;
    }

    public String getBirthdayPrmText() {
        return birthdayPrmText;
    }

    public void setBirthdayPrmText(String birthdayPrmText) {
        this.birthdayPrmText = birthdayPrmText;
    }

    public String getBirthdayEditText() {
        return birthdayEditText;
    }

    public void setBirthdayEditText(String birthdayEditText) {
        this.birthdayEditText = birthdayEditText;
    }
}
