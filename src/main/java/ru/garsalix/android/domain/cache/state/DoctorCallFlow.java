/*
 * Process-wide holder for the state of a multi-screen doctor-call form. A single static instance
 * wraps one DoctorCallFlowData and forwards almost every getter and setter to it. The data object
 * is created lazily and can be replaced whole through setData or reset through clearData, so the
 * delegating accessors never work on a null data object. Three accessors add behaviour: the policy
 * number and birthday text fall back to values saved in Prefs when the in-memory value is empty,
 * and the policy setter strips non-digits. The restored flag lives on this holder, so replacing
 * the data leaves it unchanged.
 */
package ru.garsalix.android.domain.cache.state;

import android.text.TextUtils;

import java.util.List;

import ru.garsalix.android.Prefs;
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCheckItemResponse;
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCheckResponse;
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitItemResponse;
import ru.garsalix.android.domain.model.response.doctor.GetPersonalResponse;
import ru.garsalix.android.domain.model.response.doctor.LpuResponse;
import ru.garsalix.android.domain.model.ui.Birthday;
import ru.garsalix.android.domain.model.ui.DateCallCheck;

public class DoctorCallFlow {

    /**
     * Created during class initialisation, so get() returns the same object on every call.
     */
    private static final DoctorCallFlow instance = new DoctorCallFlow();

    public static DoctorCallFlow get() {
        return instance;
    }

    private DoctorCallFlowData data;
    /**
     * Builds a fresh DoctorCallFlowData whenever none is held, including after setData(null).
     * Every delegating accessor goes through here.
     */
    public DoctorCallFlowData getData() {
        if(data == null) {
            data = new DoctorCallFlowData();
        }
        return data;
    }
    /**
     * Replaces the whole state at once. Null is accepted because the next getData call creates
     * default data.
     */
    public void setData(DoctorCallFlowData data) {
        this.data = data;
    }

    public int getActiveFlowScreen() {
        return getData().getActiveFlowScreen();
    }

    public void setActiveFlowScreen(int activeFlowScreen) {
        getData().setActiveFlowScreen(activeFlowScreen);
    }

    /**
     * Kept outside DoctorCallFlowData, so clearData and setData do not reset it. Callers must
     * change it themselves.
     */
    private boolean isRestored;
    public boolean isRestored() {
        return isRestored;
    }
    public void setRestored(boolean restored) {
        isRestored = restored;
    }

    /**
     * Resets every form field to DoctorCallFlowData defaults: screen 1, an empty visit list and
     * email notify true, with other fields null, zero or false.
     */
    public void clearData() {
        setData(new DoctorCallFlowData());
    }

    public GetPersonalResponse getPersonal() {
        return getData().getPersonal();
    }
    public void setPersonal(GetPersonalResponse personal) {
        getData().setPersonal(personal);
    }

    public String getSelectedLpuCode() {
        return getData().getSelectedLpuCode();
    }
    public void setSelectedLpuCode(String selectedLpuCode) {
        getData().setSelectedLpuCode(selectedLpuCode);
    }
    public LpuResponse getSelectedLpu() {
        return getData().getSelectedLpu();
    }
    public void setSelectedLpu(LpuResponse selectedLpu) {
        getData().setSelectedLpu(selectedLpu);
    }

    public DoctorVisitCheckResponse getDoctorVisitCheck() {
        return getData().getDoctorVisitCheck();
    }
    public void setDoctorVisitCheck(DoctorVisitCheckResponse doctorVisitCheck) {
        getData().setDoctorVisitCheck(doctorVisitCheck);
    }

    /**
     * Returns the data's own list, not a copy. It starts empty, but setDoctorVisitList may store
     * null.
     */
    public List<DoctorVisitItemResponse> getDoctorVisitList() {
        return getData().getDoctorVisitList();
    }
    public void setDoctorVisitList(List<DoctorVisitItemResponse> doctorVisitList) {
        getData().setDoctorVisitList(doctorVisitList);
    }

    /**
     * If the in-memory number is null or empty, the value saved in Prefs is returned instead. For
     * example, right after clearData this returns Prefs.getDoctorCallPolicyNum().
     */
    public String getPolicyNum() {
        String policyNum = getData().getPolicyNum();
        return TextUtils.isEmpty(policyNum) ? Prefs.getDoctorCallPolicyNum() : policyNum;
    }
    /**
     * Bypasses the Prefs fallback and shows only what the flow itself holds, which may be null.
     */
    public String getPolicyNumDirect() {
        return getData().getPolicyNum();
    }

    /**
     * Null or empty input is stored as given, so getPolicyNum will then fall back to Prefs.
     */
    public void setPolicyNum(String policyNum) {
        if(TextUtils.isEmpty(policyNum)) {
            getData().setPolicyNum(policyNum);
        }
        else {
            // Keeps only digits: "1234 5678-90" is stored as "1234567890". Input made only of
            // separators, such as "- -", becomes empty and also triggers the Prefs fallback.
            getData().setPolicyNum(policyNum.replaceAll("\\D", ""));
        }
    }

    /**
     * Uses the same fallback rule as getPolicyNum, with Prefs.getDoctorCallBirthday(). Unlike the
     * policy number, the setter stores the text unmodified.
     */
    public String getBirthdayText() {
        String birthdayText = getData().getBirthdayText();
        return TextUtils.isEmpty(birthdayText) ? Prefs.getDoctorCallBirthday() : birthdayText;
    }
    public void setBirthdayText(String birthdayText) {
        getData().setBirthdayText(birthdayText);
    }
    /**
     * Has no Prefs fallback. It stays null until set, even when getBirthdayText returns a saved
     * value.
     */
    public Birthday getBirthdayData() {
        return getData().getBirthdayData();
    }
    public void setBirthdayData(Birthday birthdayData) {
        getData().setBirthdayData(birthdayData);
    }

    public String getDateCallText() {
        return getData().getDateCallText();
    }
    public void setDateCallText(String dateCallText) {
        getData().setDateCallText(dateCallText);
    }
    public DateCallCheck getDateCallCheck() {
        return getData().getDateCallCheck();
    }
    public void setDateCallCheck(DateCallCheck dateCallCheck) {
        getData().setDateCallCheck(dateCallCheck);
    }

    public String getAddressStreetHouse() {
        return getData().getAddressStreetHouse();
    }
    public void setAddressStreetHouse(String addressStreetHouse) {
        getData().setAddressStreetHouse(addressStreetHouse);
    }
    public String getIntercomCode() {
        return getData().getIntercomCode();
    }
    public void setIntercomCode(String intercomCode) {
        getData().setIntercomCode(intercomCode);
    }
    /**
     * Porch and floor are plain ints, so an unset value reads as 0.
     */
    public int getPorch() {
        return getData().getPorch();
    }
    public void setPorch(int porch) {
        getData().setPorch(porch);
    }
    public int getFloor() {
        return getData().getFloor();
    }
    public void setFloor(int floor) {
        getData().setFloor(floor);
    }

    public String getComplaints() {
        return getData().getComplaints();
    }
    public void setComplaints(String complaints) {
        getData().setComplaints(complaints);
    }
    public String getPhone() {
        return getData().getPhone();
    }
    public void setPhone(String phone) {
        getData().setPhone(phone);
    }
    public String getEmail() {
        return getData().getEmail();
    }
    public void setEmail(String email) {
        getData().setEmail(email);
    }

    /**
     * Boxed value that starts true in fresh data but can be set to null, so callers that unbox it
     * must handle null.
     */
    public Boolean getEmailNotify() {
        return getData().getEmailNotify();
    }
    public void setEmailNotify(Boolean emailNotify) {
        getData().setEmailNotify(emailNotify);
    }

    public boolean isSelectedScheduleDoctorVisitTime() {
        return getData().isSelectedScheduleDoctorVisitTime();
    }
    public void setSelectedScheduleDoctorVisitTime(boolean selectedScheduleDoctorVisitTime) {
        getData().setSelectedScheduleDoctorVisitTime(selectedScheduleDoctorVisitTime);
    }
    public DoctorVisitCheckItemResponse getSelectedDoctorVisitSchedule() {
        return getData().getSelectedDoctorVisitSchedule();
    }
    public void setSelectedDoctorVisitSchedule(DoctorVisitCheckItemResponse selectedDoctorVisitSchedule) {
        getData().setSelectedDoctorVisitSchedule(selectedDoctorVisitSchedule);
    }

    public String getNewVisitId() {
        return getData().getNewVisitId();
    }
    public void setNewVisitId(String newVisitId) {
        getData().setNewVisitId(newVisitId);
    }
}
