package ru.ralvodex.mozen.persistence.requisite.tinkoffbinding;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.mozen.persistence.requisite.Tinkoff_binding_requsite;

/**
 * Stored Tinkoff card bindings.
 */
public interface TinkoffBindingRequisitePersistence {
  void saveAll(List<Tinkoff_binding_requsite> requisites);

  /**
   * Emits null while no binding has this id.
   */
  Flow<Tinkoff_binding_requsite> get(String id);

  Flow<List<Tinkoff_binding_requsite>> getAll();
}
