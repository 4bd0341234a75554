/*
 * Serializable container for everything the doctor-call form collects across its screens. It is
 * read and written only through plain getters and setters, with no validation or copying. The
 * initial values here define the reset state: screen 1, an empty visit list and email notify true,
 * with other references null and ints zero. For an instance to be serialised, every non-transient
 * field type it holds must also be Serializable.
 */
package ru.garsalix.android.domain.cache.state;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCheckItemResponse;
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitCheckResponse;
import ru.garsalix.android.domain.model.response.doctor.DoctorVisitItemResponse;
import ru.garsalix.android.domain.model.response.doctor.GetPersonalResponse;
import ru.garsalix.android.domain.model.response.doctor.LpuResponse;
import ru.garsalix.android.domain.model.ui.Birthday;
import ru.garsalix.android.domain.model.ui.DateCallCheck;

public class DoctorCallFlowData implements Serializable {

    /**
     * Starts at 1, not 0, so a fresh instance reports the first screen. The setter enforces no
     * range.
     */
    private int activeFlowScreen = 1;
    /**
     * Stored as given here. Digit stripping and the Prefs fallback happen in DoctorCallFlow.
     */
    private String policyNum;
    private String birthdayText;
    /**
     * Independent of birthdayText. Nothing here keeps the two in step.
     */
    private Birthday birthdayData;
    private GetPersonalResponse personal;
    /**
     * selectedLpu and selectedLpuCode are set separately and never checked against each other.
     */
    private LpuResponse selectedLpu;
    private String selectedLpuCode;
    private DoctorVisitCheckResponse doctorVisitCheck;
    /**
     * Set to an empty list by the constructor, but the setter accepts null.
     */
    private List<DoctorVisitItemResponse> doctorVisitList;
    /**
     * Not tied to selectedDoctorVisitSchedule. Either can be set without the other.
     */
    private boolean isSelectedScheduleDoctorVisitTime;
    private DoctorVisitCheckItemResponse selectedDoctorVisitSchedule;
    private String dateCallText;
    private DateCallCheck dateCallCheck;
    private String addressStreetHouse;
    private String intercomCode;
    /**
     * Defaults to 0, which cannot be told apart from an explicit 0.
     */
    private int porch;
    private int floor;
    private String complaints;
    private String phone;
    private String email;
    /**
     * Boxed so it can hold null. A new instance starts with true.
     */
    private Boolean emailNotify = true;

    private String newVisitId;


    /**
     * The only constructor, so each new instance, including those made by clearData, starts with
     * an empty, non-null visit list.
     */
    public DoctorCallFlowData() {
        doctorVisitList = new ArrayList<>();
    }

    public int getActiveFlowScreen() {
        return activeFlowScreen;
    }

    public void setActiveFlowScreen(int activeFlowScreen) {
        this.activeFlowScreen = activeFlowScreen;
    }

    public String getPolicyNum() {
        return policyNum;
    }

    public void setPolicyNum(String policyNum) {
        this.policyNum = policyNum;
    }

    public String getBirthdayText() {
        return birthdayText;
    }

    public void setBirthdayText(String birthdayText) {
        this.birthdayText = birthdayText;
    }

    public Birthday getBirthdayData() {
        return birthdayData;
    }

    public void setBirthdayData(Birthday birthdayData) {
        this.birthdayData = birthdayData;
    }

    public GetPersonalResponse getPersonal() {
        return personal;
    }

    public void setPersonal(GetPersonalResponse personal) {
        this.personal = personal;
    }

    /**
     * Returns the live list, so changes the caller makes alter this object's state.
     */
    public List<DoctorVisitItemResponse> getDoctorVisitList() {
        return doctorVisitList;
    }

    public void setDoctorVisitList(List<DoctorVisitItemResponse> doctorVisitList) {
        this.doctorVisitList = doctorVisitList;
    }

    public LpuResponse getSelectedLpu() {
        return selectedLpu;
    }

    public void setSelectedLpu(LpuResponse selectedLpu) {
        this.selectedLpu = selectedLpu;
    }

    public String getSelectedLpuCode() {
        return selectedLpuCode;
    }

    public void setSelectedLpuCode(String selectedLpuCode) {
        this.selectedLpuCode = selectedLpuCode;
    }

    public DoctorVisitCheckResponse getDoctorVisitCheck() {
        return doctorVisitCheck;
    }

    public void setDoctorVisitCheck(DoctorVisitCheckResponse doctorVisitCheck) {
        this.doctorVisitCheck = doctorVisitCheck;
    }

    public boolean isSelectedScheduleDoctorVisitTime() {
        return isSelectedScheduleDoctorVisitTime;
    }

    public void setSelectedScheduleDoctorVisitTime(boolean selectedScheduleDoctorVisitTime) {
        isSelectedScheduleDoctorVisitTime = selectedScheduleDoctorVisitTime;
    }

    public DoctorVisitCheckItemResponse getSelectedDoctorVisitSchedule() {
        return selectedDoctorVisitSchedule;
    }

    public void setSelectedDoctorVisitSchedule(DoctorVisitCheckItemResponse selectedDoctorVisitSchedule) {
        this.selectedDoctorVisitSchedule = selectedDoctorVisitSchedule;
    }

    public String getDateCallText() {
        return dateCallText;
    }

    public void setDateCallText(String dateCallText) {
        this.dateCallText = dateCallText;
    }

    public DateCallCheck getDateCallCheck() {
        return dateCallCheck;
    }

    public void setDateCallCheck(DateCallCheck dateCallCheck) {
        this.dateCallCheck = dateCallCheck;
    }

    public String getAddressStreetHouse() {
        return addressStreetHouse;
    }

    public void setAddressStreetHouse(String addressStreetHouse) {
        this.addressStreetHouse = addressStreetHouse;
    }

    public String getIntercomCode() {
        return intercomCode;
    }

    public void setIntercomCode(String intercomCode) {
        this.intercomCode = intercomCode;
    }

    public int getPorch() {
        return porch;
    }

    public void setPorch(int porch) {
        this.porch = porch;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getComplaints() {
        return complaints;
    }

    public void setComplaints(String complaints) {
        this.complaints = complaints;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getEmailNotify() {
        return emailNotify;
    }

    public void setEmailNotify(Boolean emailNotify) {
        this.emailNotify = emailNotify;
    }

    public String getNewVisitId() {
        return newVisitId;
    }

    public void setNewVisitId(String newVisitId) {
        this.newVisitId = newVisitId;
    }
}
