/*
 * Declares storage for support questions as a bulk write of a whole list plus a Flow that streams
 * the stored list to collectors.
 */
package ru.ralvodex.mozen.persistence.support.question;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.mozen.persistence.support.Support_question;

/**
 * Stored support questions.
 */
public interface SupportQuestionPersistence {
  void saveAll(List<Support_question> questions);

  Flow<List<Support_question>> getAll();
}
