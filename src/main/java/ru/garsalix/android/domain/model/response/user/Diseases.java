/*
 * Holds three independent lists of DiseaseTitle entries, for past illnesses, chronic diseases and
 * regularly taken medicine, in one Serializable object. Each getter returns the stored list itself
 * and each setter stores the caller's list, so edits made through either reference are seen by
 * both sides.
 */
package ru.garsalix.android.domain.model.response.user;

import java.io.Serializable;
import java.util.List;

public class Diseases implements Serializable {

  //-----------------------------------------------------------------------------------------------------
  private List<DiseaseTitle> pastIllnesses;   // перенесенные заболисания (пример: Дизартрия, Полиомиелит, Отит ...)
  private List<DiseaseTitle> chronicDiseases; // хронические заболевания (пример: Ревматоидный артрит, Гипертония, Сахарный диабет 1-ого типа...)
  private List<DiseaseTitle> takenMedicine;   // телькущие (принимаемые на регулярной основе) препараты (пример: Диуретики, Нитраты, Гормоны...)
  //-----------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------
  public List<DiseaseTitle> getPastIllnesses() {
    return pastIllnesses;
  }

  /**
   * There is no null check: passing null clears the list, and getPastIllnesses then returns null.
   * The same holds for the other two setters.
   */
  public void setPastIllnesses(List<DiseaseTitle> pastIllnesses) {
    this.pastIllnesses = pastIllnesses;
  }

  public List<DiseaseTitle> getChronicDiseases() {
    return chronicDiseases;
  }

  public void setChronicDiseases(List<DiseaseTitle> chronicDiseases) {
    this.chronicDiseases = chronicDiseases;
  }

  public List<DiseaseTitle> getTakenMedicine() {
    return takenMedicine;
  }

  public void setTakenMedicine(List<DiseaseTitle> takenMedicine) {
    this.takenMedicine = takenMedicine;
  }
  //-----------------------------------------------------------------------------------------------------
}
