/*
 * Holds one list of FeedbackTheme items as a Serializable object, passing the list reference
 * through its getter and setter without copying.
 */
package ru.garsalix.android.domain.model.response.feedback;

import java.io.Serializable;
import java.util.List;

public class FeedbackThemeList implements Serializable {

  //-----------------------------------------------------------------------------------------------------
  private List<FeedbackTheme> themes;
  //-----------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------
  public List<FeedbackTheme> getThemes() {
    return themes;
  }

  /**
   * Null is accepted here and comes back from getThemes as null.
   */
  public void setThemes(List<FeedbackTheme> themes) {
    this.themes = themes;
  }
}
