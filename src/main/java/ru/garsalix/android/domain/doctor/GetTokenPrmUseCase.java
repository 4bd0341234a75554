/*
 * Gets a doctor-call token for the policy number and birthday given in prm, stores it, then
 * fetches the user's personal data and returns both together. The first request (getToken) saves
 * the token, its lifetime bounds and the entered values to Prefs, and only then moves on to
 * getPersonal. getPersonal builds a TokenWithPersonalInfo from the kept token response and the
 * personal response. Every path ends in exactly one onSuccess or onError call on the caller's
 * Callback.
 */
package ru.garsalix.android.domain.doctor;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Response;

import ru.garsalix.android.Prefs;
import ru.garsalix.android.data.app.doctor.GetTokenPrm;
import ru.garsalix.android.data.app.doctor.TokenWithPersonalInfo;
import ru.garsalix.android.data.network.ServiceGenerator;
import ru.garsalix.android.data.network.api.DoctorCallAPI;
import ru.garsalix.android.domain.base.UseCase;
import ru.garsalix.android.domain.exception.DoctorCallEmptyPersonalException;
import ru.garsalix.android.domain.exception.DoctorCallEmptyTokenException;
import ru.garsalix.android.domain.model.response.doctor.GetPersonalResponse;
import ru.garsalix.android.domain.model.response.doctor.GetTokenResponse;
import ru.garsalix.android.utils.Utils;

public class GetTokenPrmUseCase implements UseCase<GetTokenPrm, TokenWithPersonalInfo> {

    @Override
    public void execute(final GetTokenPrm prm, final Callback<TokenWithPersonalInfo> callback) {

        DoctorCallAPI doctorService = ServiceGenerator.createDoctorCallService(DoctorCallAPI.class, false);

        // The birthday is sent in its request form (getBirthdayPrmText), but the edited form
        // (getBirthdayEditText) is what gets stored below; GetTokenUseCase later reads that stored
        // form back and parses it as dd.MM.yyyy.
        doctorService.getToken(prm.getPolicyNum(), prm.getBirthdayPrmText()).enqueue(new retrofit2.Callback<GetTokenResponse>() {
            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {

                GetTokenResponse tokenResponse = response.body();

                // TextUtils.isEmpty covers both a null and an empty token, so a missing body or a
                // missing token leads to DoctorCallEmptyTokenException and nothing is saved.
                if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.getToken())) {
                    // Сохраняем полученный токен, диапазон его жизни, ввденый полис и введеную дату рождения
                    Prefs.setDoctorCallToken(tokenResponse.getToken());
                    Prefs.setDoctorCallTokenTtlBegin(Utils.convertISO8601DateToMillis(tokenResponse.getTokenBeginLifeTime()));
                    Prefs.setDoctorCallTokenTtlEnd(Utils.convertISO8601DateToMillis(tokenResponse.getTokenEndLifeTime()));
                    Prefs.setDoctorCallPolicyNum(prm.getPolicyNum());
                    Prefs.setDoctorCallBirthday(prm.getBirthdayEditText());

                    // получаем данные пользователя - данный метод можно выполнить сразу после успешного получения токена
                    getPersonal(tokenResponse, callback);
                } else {
                    callback.onError(new DoctorCallEmptyTokenException());
                }
            }

            @Override
            public void onFailure(Call<GetTokenResponse> call, Throwable t) {
                callback.onError(t);
            }
        });
    }

    /**
     * Получение данных пользователя
     */
    private void getPersonal(final GetTokenResponse getTokenResponse, final Callback<TokenWithPersonalInfo> callback) {
        // Built with the flag true, unlike the getToken service above, which passes false.
        DoctorCallAPI doctorService = ServiceGenerator.createDoctorCallService(DoctorCallAPI.class, true);
        doctorService.getPersonal().enqueue(new retrofit2.Callback<GetPersonalResponse>() {

            @Override
            public void onResponse(Call<GetPersonalResponse> call, Response<GetPersonalResponse> response) {
                GetPersonalResponse personalResponse = response.body();
                // Prefs already holds the new token at this point, so a null body here or a
                // failure below leaves it stored while the caller receives an error.
                if (personalResponse != null) {

                    TokenWithPersonalInfo res = new TokenWithPersonalInfo();
                    res.setGetTokenResponse(getTokenResponse);
                    res.setGetPersonalResponse(personalResponse);

                    callback.onSuccess(res);

                } else {
                    callback.onError(new DoctorCallEmptyPersonalException());
                }
            }

            @Override
            public void onFailure(Call<GetPersonalResponse> call, Throwable t) {
                callback.onError(t);
            }
        });
    }
}
