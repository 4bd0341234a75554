/*
 * Carries one boolean migration flag in a Serializable object; it is false unless set to true.
 */
package ru.garsalix.android.domain.model.response.user;

import java.io.Serializable;

public class UserDataMigrated implements Serializable {

  private boolean isUserDataMigrated;

  public boolean isUserDataMigrated() {
    return isUserDataMigrated;
  }
  public void setUserDataMigrated(boolean isUserDataMigrated) {
    this.isUserDataMigrated = isUserDataMigrated;
  }

}
