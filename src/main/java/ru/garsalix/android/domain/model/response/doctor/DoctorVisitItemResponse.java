/*
 * Serializable response for one visit record; Gson's SerializedName maps snake_case keys such as
 * lpu_code and date_arrival onto fields, and unannotated fields are matched by their own names.
 * Beyond the accessors, the class defines ordering and equality. compareTo orders only by
 * dateCallTimeToSort and returns 0 whenever either side lacks that date. equals and hashCode cover
 * the same eighteen fields and leave out cancelReasonText and dateCallTimeToSort, so two records
 * that differ only in those two fields count as equal and hash alike.
 */
package ru.garsalix.android.domain.model.response.doctor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class DoctorVisitItemResponse implements Serializable, Comparable<DoctorVisitItemResponse> {
    private String id;
    @SerializedName("lpu_code")
    private String lpuCode;
    /**
     * Because this is a primitive, equals checks it with != before any object field, and a missing
     * key leaves it at 0.
     */
    private int status;
    @SerializedName("status_name")
    private String statusName;
    private String address;
    @SerializedName("date_call")
    private String dateCall;
    @SerializedName("date_arrival")
    private String dateArrival;
    @SerializedName("time_arrival_start")
    private String timeArrivalStart;
    @SerializedName("time_arrival_end")
    private String timeArrivalEnd;
    @SerializedName("car_number")
    private String carNumber;
    /**
     * Coordinates are kept as strings and compared as text in equals, so values of 55.7 and 55.70
     * make two records unequal.
     */
    private String latitude;
    private String longtitude;
    private DoctorVisitLpuResponse lpu;
    private DoctorVisitDoctorResponse doctor;
    private String message;
    private String login;
    private String sourceName;
    /**
     * The annotation gives the same name as the field, so the JSON key is cancelReasonText; this
     * field is left out of equals and hashCode.
     */
    @SerializedName("cancelReasonText")
    private String cancelReasonText;
    /**
     * equals compares this through List.equals, which needs the same elements in the same order;
     * two nulls count as equal, while a list and null do not.
     */
    private List<DoctorVisitHistoryResponse> history;
    /**
     * Sort key read only by compareTo and left out of equals and hashCode; it stays null until
     * set, and a null here makes compareTo return 0.
     */
    private Date dateCallTimeToSort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLpuCode() {
        return lpuCode;
    }

    public void setLpuCode(String lpuCode) {
        this.lpuCode = lpuCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDateCall() {
        return dateCall;
    }

    public void setDateCall(String dateCall) {
        this.dateCall = dateCall;
    }

    public String getDateArrival() {
        return dateArrival;
    }

    public void setDateArrival(String dateArrival) {
        this.dateArrival = dateArrival;
    }

    public String getTimeArrivalStart() {
        return timeArrivalStart;
    }

    public void setTimeArrivalStart(String timeArrivalStart) {
        this.timeArrivalStart = timeArrivalStart;
    }

    public String getTimeArrivalEnd() {
        return timeArrivalEnd;
    }

    public void setTimeArrivalEnd(String timeArrivalEnd) {
        this.timeArrivalEnd = timeArrivalEnd;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    public DoctorVisitLpuResponse getLpu() {
        return lpu;
    }

    public void setLpu(DoctorVisitLpuResponse lpu) {
        this.lpu = lpu;
    }

    public DoctorVisitDoctorResponse getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorVisitDoctorResponse doctor) {
        this.doctor = doctor;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public List<DoctorVisitHistoryResponse> getHistory() {
        return history;
    }

    public void setHistory(List<DoctorVisitHistoryResponse> history) {
        this.history = history;
    }

    public Date getDateCallTimeToSort() {
        return dateCallTimeToSort;
    }

    public void setDateCallTimeToSort(Date dateCallTimeToSort) {
        this.dateCallTimeToSort = dateCallTimeToSort;
    }

    public String getCancelReasonText() {
        return cancelReasonText;
    }

    public void setCancelReasonText(String cancelReasonText) {
        this.cancelReasonText = cancelReasonText;
    }

    /**
     * Ascending by dateCallTimeToSort via Date.compareTo: an item at 09:00 compared with one at
     * 10:00 gives a negative result, so it sorts first. If this item's date is null, the && stops
     * early and 0 is returned without touching the argument. If only the argument's date is null,
     * the result is also 0. A null argument throws NullPointerException unless this item's own
     * date is null. A stable sort such as Collections.sort keeps tied items in their existing
     * order.
     */
    @Override
    public int compareTo(DoctorVisitItemResponse doctorVisitItemResponse) {
        if ((getDateCallTimeToSort() != null) && (doctorVisitItemResponse.getDateCallTimeToSort() != null)) {
            return getDateCallTimeToSort().compareTo(doctorVisitItemResponse.getDateCallTimeToSort());
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares getClass() rather than using instanceof, so an instance of a subclass never
        // equals a DoctorVisitItemResponse.
        if (o == null || getClass() != o.getClass()) return false;

        DoctorVisitItemResponse that = (DoctorVisitItemResponse) o;

        if (status != that.status) return false;
        // Objects.equals treats two nulls as equal and avoids a NullPointerException when this
        // side's field is null.
        if (!Objects.equals(id, that.id)) return false;
        if (!Objects.equals(lpuCode, that.lpuCode)) return false;
        if (!Objects.equals(statusName, that.statusName)) return false;
        if (!Objects.equals(address, that.address)) return false;
        if (!Objects.equals(dateCall, that.dateCall)) return false;
        if (!Objects.equals(dateArrival, that.dateArrival)) return false;
        if (!Objects.equals(timeArrivalStart, that.timeArrivalStart)) return false;
        if (!Objects.equals(timeArrivalEnd, that.timeArrivalEnd)) return false;
        if (!Objects.equals(carNumber, that.carNumber)) return false;
        if (!Objects.equals(latitude, that.latitude)) return false;
        if (!Objects.equals(longtitude, that.longtitude)) return false;
        if (!Objects.equals(lpu, that.lpu)) return false;
        if (!Objects.equals(doctor, that.doctor)) return false;
        if (!Objects.equals(message, that.message)) return false;
        if (!Objects.equals(login, that.login)) return false;
        if (!Objects.equals(sourceName, that.sourceName)) return false;
        return Objects.equals(history, that.history);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal records get equal hashes. Any
        // field added here must also be compared in equals. Every field has a public setter, so
        // changing a record stored in a HashSet, or used as a HashMap key, changes its hash and
        // strands the entry.
        return Objects.hash(id, lpuCode, status, statusName, address, dateCall, dateArrival, timeArrivalStart, timeArrivalEnd, carNumber, latitude, longtitude, lpu, doctor, message, login, sourceName, history);
    }
}
