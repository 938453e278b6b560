package ru.ralvodex.mozen.persistence.individualentr;

import java.util.List;

/**
 * Persistence contract for individual entrepreneur data.
 */
public interface IndividualEntrepreneurPersistence {
  void saveAll(List<Park_employment> list);

  void deleteAll();
}
