/*
 * saveAll takes FAQ entries as a whole list, and getAll returns them through a coroutine Flow.
 */
package ru.ralvodex.mozen.persistence.support.faq;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.mozen.persistence.support.Support_faq;

/**
 * Stored support FAQ entries.
 */
public interface SupportFaqPersistence {
  void saveAll(List<Support_faq> faqs);

  Flow<List<Support_faq>> getAll();
}
