/*
 * An empty Serializable type that declares no fields or methods.
 */
package ru.garsalix.android.domain.model.response.doctor;

import java.io.Serializable;

public class GetPersonalArea implements Serializable {

}
