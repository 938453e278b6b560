/*
 * Declares the requisite operations as Kotlin suspend functions seen from Java: each takes a
 * Continuation and returns an Object, and failures are carried in the Throwable side of Either
 * rather than thrown.
 */
package ru.ralvodex.mozen.repository.requisite;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.base.control.Either;
import ru.ralvodex.mozen.domain.entity.requisite.EditBankAccountParams;
import ru.ralvodex.mozen.domain.entity.requisite.EditCardParams;
import ru.ralvodex.mozen.domain.entity.requisite.Requisite;
import ru.ralvodex.mozen.domain.entity.requisite.TinkoffBindingUrls;

/**
 * Cards, bank accounts and Tinkoff bindings, cached under REQUISITE; all Toothpick lookups of
 * requisites use this interface.
 */
public interface RequisiteRepository {
  /**
   * Success carries only Unit, so callers read the fetched requisites through observeById or
   * getAll, not from this result.
   */
  Object fetch(boolean force, Continuation<? super Either<Throwable, Unit>> continuation);

  Flow<Requisite> observeById(String id);

  Flow<List<Requisite>> getAll();

  Object delete(String requisiteId, Continuation<? super Either<Throwable, Unit>> continuation);

  Object saveCard(EditCardParams params, Continuation<? super Either<Throwable, Unit>> continuation);

  Object saveBankAccount(EditBankAccountParams params, Continuation<? super Either<Throwable, Unit>> continuation);

  /**
   * The only operation whose success carries data, the TinkoffBindingUrls value.
   */
  Object bindTinkoffCardUrls(Continuation<? super Either<Throwable, TinkoffBindingUrls>> continuation);
}
