package ru.ralvodex.mozen.repository.individualentr;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.base.control.Either;
import ru.ralvodex.mozen.domain.entity.individualentr.ParkEmployment;

/**
 * The parks the driver works for; bound to its implementation by the bindings class in the
 * parkreferral di package.
 */
public interface IndividualEntrepreneurRepository {
  Object fetch(boolean refresh, Continuation<? super Either<Throwable, Unit>> continuation);

  Flow<List<ParkEmployment>> getAll();
}
