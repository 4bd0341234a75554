/*
 * Bundles a GetTokenResponse and a GetPersonalResponse so both results can travel as one object.
 * Each is set and read on its own, and either stays null if its setter is never called.
 */
package ru.garsalix.android.data.app.doctor;

import ru.garsalix.android.domain.model.response.doctor.GetPersonalResponse;
import ru.garsalix.android.domain.model.response.doctor.GetTokenResponse;

public class TokenWithPersonalInfo {
    /**
     * The setter stores the reference exactly as it is passed in, with no null check or copy.
     */
    private GetTokenResponse getTokenResponse;
    private GetPersonalResponse getPersonalResponse;

    public GetTokenResponse getGetTokenResponse() {
        return getTokenResponse;
    }

    public void setGetTokenResponse(GetTokenResponse getTokenResponse) {
        this.getTokenResponse = getTokenResponse;
    }

    public GetPersonalResponse getGetPersonalResponse() {
        return getPersonalResponse;
    }

    public void setGetPersonalResponse(GetPersonalResponse getPersonalResponse) {
        this.getPersonalResponse = getPersonalResponse;
    }
}
