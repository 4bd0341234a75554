/*
 * Declares no fields, so an instance carries no data in a request.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class IncidentAddresses implements Serializable {

}
