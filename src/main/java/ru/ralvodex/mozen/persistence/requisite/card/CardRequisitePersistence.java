package ru.ralvodex.mozen.persistence.requisite.card;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.mozen.persistence.requisite.Card_requisite;

/**
 * Stored card requisites.
 */
public interface CardRequisitePersistence {
  void saveAll(List<Card_requisite> requisites);

  /**
   * Emits null while no card has this id.
   */
  Flow<Card_requisite> get(String id);

  Flow<List<Card_requisite>> getAll();
}
