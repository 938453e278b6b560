/*
 * SQLDelight queries on stored card bindings that read all rows, delete one by id and save one
 * with its expiry month.
 */
package ru.ralvodex.mozen.persistence.acquiring;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import org.threeten.bp.YearMonth;

public interface AcquiringBindingQueries extends Transacter {
  Query<Acquiring_binding> get_all();

  void delete(String id);

  void save(String id, String bankName, String pan, YearMonth expires);
}
