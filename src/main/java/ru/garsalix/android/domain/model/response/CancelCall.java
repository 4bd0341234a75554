package ru.garsalix.android.domain.model.response;

import java.io.Serializable;

/**
 * The answer to a cancelled call carries nothing the app reads.
 */
public class CancelCall implements Serializable {

}
