/*
 * Serializable request wrapping one list of FailedPhoneCallInfo entries; the getter hands back the
 * stored list itself, and it is null unless setCalls was called.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;
import java.util.List;

import ru.garsalix.android.domain.model.realm.FailedPhoneCallInfo;

public class PhoneCallFailedRequest implements Serializable {
    private List<FailedPhoneCallInfo> calls;

    public List<FailedPhoneCallInfo> getCalls() {
        return calls;
    }

    public void setCalls(List<FailedPhoneCallInfo> calls) {
        this.calls = calls;
    }
}
