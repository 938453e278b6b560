/*
 * Contract for bound acquiring cards: fetch loads them, getAll streams the stored list, and delete
 * removes one card by id. Each suspending call reports its outcome as Either<Throwable, Unit>.
 */
package ru.ralvodex.mozen.repository.acquiring;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.base.control.Either;
import ru.ralvodex.mozen.domain.entity.balance.AcquiringBinding;

/**
 * Cards bound for acquiring (gas top-up), cached under ACQUIRING_BINDING.
 */
public interface AcquiringBindingRepository {
  /**
   * This is a Kotlin suspend function seen from Java. The continuation receives the result, and
   * the Object return may be a suspension marker.
   */
  Object fetch(boolean forceRefresh, Continuation<? super Either<Throwable, Unit>> continuation);

  Flow<List<AcquiringBinding>> getAll();

  Object delete(String id, Continuation<? super Either<Throwable, Unit>> continuation);
}
