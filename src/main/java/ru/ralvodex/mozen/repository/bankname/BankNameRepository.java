package ru.ralvodex.mozen.repository.bankname;

import kotlin.coroutines.Continuation;
import ru.ralvodex.base.control.Either;
import ru.ralvodex.mozen.domain.entity.requisite.BankName;

/**
 * The bank of a BIC or of a card BIN; a successful null when the bank is unknown.
 */
public interface BankNameRepository {
  Object fetchBankNameByBic(String bic, Continuation<? super Either<Throwable, BankName>> continuation);

  Object fetchBankNameByBin(String bin, Continuation<? super Either<Throwable, BankName>> continuation);
}
