package ru.garsalix.android.domain.model.realm;

import java.util.Date;

/**
 * Lets callers read the creation date of any implementing inquiry type.
 */
public interface UserInquiry {
    Date getCreatedDate();
}
