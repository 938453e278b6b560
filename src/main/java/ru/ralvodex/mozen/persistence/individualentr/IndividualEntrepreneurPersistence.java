/*
 * Contract for Park_employment rows: bulk save, clear all, and observe every row as a Flow.
 */
package ru.ralvodex.mozen.persistence.individualentr;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface IndividualEntrepreneurPersistence {
  void saveAll(List<Park_employment> list);

  void deleteAll();

  Flow<List<Park_employment>> getAll();
}
