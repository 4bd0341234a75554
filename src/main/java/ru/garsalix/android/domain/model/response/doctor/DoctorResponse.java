/*
 * An empty Serializable type with no fields, so it carries no data.
 */
package ru.garsalix.android.domain.model.response.doctor;

import java.io.Serializable;

public class DoctorResponse implements Serializable {

}
