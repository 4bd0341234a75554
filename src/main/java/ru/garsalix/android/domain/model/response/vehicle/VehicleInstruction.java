/*
 * A Serializable holder of one content string, exposed through a getter only.
 */
package ru.garsalix.android.domain.model.response.vehicle;

import java.io.Serializable;

public class VehicleInstruction implements Serializable {

  private String content;

  public String getContent() {
    return content;
  }
}
