package ru.ralvodex.mozen.persistence.acquiring;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Stored card bindings; the list is replaced row by row on save and read back as a flow.
 */
public interface AcquiringBindingPersistence {
  void saveAll(List<Acquiring_binding> list);

  Flow<List<Acquiring_binding>> getAll();

  void delete(String id);
}
