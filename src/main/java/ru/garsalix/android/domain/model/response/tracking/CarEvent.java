/*
 * An empty Serializable type, declaring no fields or methods.
 */
package ru.garsalix.android.domain.model.response.tracking;

import java.io.Serializable;

public class CarEvent implements Serializable {

}
