/*
 * Requests a new doctor-call token using the policy number and birthday saved in Prefs, so the
 * caller passes no input. The saved birthday, kept in dd.MM.yyyy form, is converted to yyyy-MM-dd
 * before the getToken request. A valid token is written back to Prefs with its lifetime bounds and
 * the same inputs. Then getPersonal fetches the user's data, and both responses are delivered as
 * one TokenWithPersonalInfo. Every path ends in exactly one onSuccess or onError call.
 */
package ru.garsalix.android.domain.doctor;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

import ru.garsalix.android.Prefs;
import ru.garsalix.android.data.app.doctor.TokenWithPersonalInfo;
import ru.garsalix.android.data.network.ServiceGenerator;
import ru.garsalix.android.data.network.api.DoctorCallAPI;
import ru.garsalix.android.domain.base.UseCaseWithoutPrm;
import ru.garsalix.android.domain.exception.DoctorCallBirthdayInvalidException;
import ru.garsalix.android.domain.exception.DoctorCallEmptyPersonalException;
import ru.garsalix.android.domain.exception.DoctorCallEmptyTokenException;
import ru.garsalix.android.domain.model.response.doctor.GetPersonalResponse;
import ru.garsalix.android.domain.model.response.doctor.GetTokenResponse;
import ru.garsalix.android.utils.Utils;

public class GetTokenUseCase implements UseCaseWithoutPrm<TokenWithPersonalInfo> {

    @Override
    public void execute(final Callback<TokenWithPersonalInfo> callback) {
        // Берем введеный полис и дату рождения из настроек
        final String policyNumPrm = Prefs.getDoctorCallPolicyNum();
        // These are the values GetTokenPrmUseCase stored after its own successful request; the
        // birthday is the edited text form, not the request form.
        final String birthDateEditText = Prefs.getDoctorCallBirthday();

        // Конвертируем дату рождения из dd.MM.yyyy в yyyy-MM-dd
        String birthdayPrmText = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        try {
            // Example: a stored 24.03.1990 parses and is reformatted to 1990-03-24. The parser is
            // lenient by default, so 31.02.1990 rolls over and yields 1990-03-03 instead of
            // failing.
            Date birthdayDate = sdf.parse(birthDateEditText);
            birthdayPrmText = (String) DateFormat.format("yyyy-MM-dd", birthdayDate);
        } catch (Exception ex) {
            // Некорректный формат даты рождения
            callback.onError(new DoctorCallBirthdayInvalidException());
            // Any exception from parsing ends here with DoctorCallBirthdayInvalidException, and no
            // network request is made.
            return;
        }

        DoctorCallAPI doctorService = ServiceGenerator.createDoctorCallService(DoctorCallAPI.class, false);

        doctorService.getToken(policyNumPrm, birthdayPrmText).enqueue(new retrofit2.Callback<GetTokenResponse>() {
            @Override
            public void onResponse(Call<GetTokenResponse> call, Response<GetTokenResponse> response) {

                GetTokenResponse tokenResponse = response.body();

                // A null body, or a null or empty token, leads to DoctorCallEmptyTokenException
                // and nothing is saved.
                if (tokenResponse != null && !TextUtils.isEmpty(tokenResponse.getToken())) {
                    // Сохраняем полученный токен, диапазон его жизни, ввденый полис и введеную дату рождения
                    Prefs.setDoctorCallToken(tokenResponse.getToken());
                    Prefs.setDoctorCallTokenTtlBegin(Utils.convertISO8601DateToMillis(tokenResponse.getTokenBeginLifeTime()));
                    Prefs.setDoctorCallTokenTtlEnd(Utils.convertISO8601DateToMillis(tokenResponse.getTokenEndLifeTime()));
                    // Writing back the same policy number and birthday that were read above leaves
                    // these two values as they were; only the token and its lifetime are
                    // refreshed.
                    Prefs.setDoctorCallPolicyNum(policyNumPrm);
                    Prefs.setDoctorCallBirthday(birthDateEditText);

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
        DoctorCallAPI doctorService = ServiceGenerator.createDoctorCallService(DoctorCallAPI.class, true);
        doctorService.getPersonal().enqueue(new retrofit2.Callback<GetPersonalResponse>() {

            @Override
            public void onResponse(Call<GetPersonalResponse> call, Response<GetPersonalResponse> response) {
                GetPersonalResponse personalResponse = response.body();
                // When this branch fails, the token saved earlier stays in Prefs even though the
                // caller receives an error.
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
