/*
 * Serializable response holding a person guid, a DoctorResponse, a GetPersonalArea and a list of
 * LpuResponse entries. Besides the raw list, getFilteredLpu builds a new list of only the entries
 * whose isAccessibility and isCallDocHome both return true.
 */
package ru.garsalix.android.domain.model.response.doctor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetPersonalResponse implements Serializable {
    private String personGuid;
    private DoctorResponse doctor;
    private GetPersonalArea area;
    private List<LpuResponse> lpu;

    public DoctorResponse getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorResponse doctor) {
        this.doctor = doctor;
    }

    /**
     * Keeps the source order and leaves lpu unchanged; a null lpu throws NullPointerException in
     * the loop, and an empty one gives an empty list.
     */
    public List<LpuResponse> getFilteredLpu(){
        List<LpuResponse> result = new ArrayList<>();
        for (LpuResponse item: lpu){
            if (item.isAccessibility() && item.isCallDocHome()){
                result.add(item);
            }
        }
        return result;
    }

    public List<LpuResponse> getLpu() {
        return lpu;
    }

    public void setLpu(List<LpuResponse> lpu) {
        this.lpu = lpu;
    }

    public GetPersonalArea getArea() {
        return area;
    }

    public void setArea(GetPersonalArea area) {
        this.area = area;
    }

    public String getPersonGuid() {
        return personGuid;
    }

    public void setPersonGuid(String personGuid) {
        this.personGuid = personGuid;
    }
}
