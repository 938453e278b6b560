/*
 * saveAll takes a whole list at once, while get and getAll return their results as coroutine Flows
 * rather than direct values.
 */
package ru.ralvodex.mozen.persistence.requisite.bankaccount;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import ru.ralvodex.mozen.persistence.requisite.Bank_account_requisite;

/**
 * Stored bank account requisites.
 */
public interface BankAccountRequisitePersistence {
  void saveAll(List<Bank_account_requisite> requisites);

  Flow<Bank_account_requisite> get(String id);

  Flow<List<Bank_account_requisite>> getAll();
}
