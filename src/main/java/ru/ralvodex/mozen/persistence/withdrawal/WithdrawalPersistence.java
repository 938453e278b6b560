/*
 * Exposes two mutable state flows, one for the withdrawal request and one for its initial data.
 * Callers read and write these flows directly.
 */
package ru.ralvodex.mozen.persistence.withdrawal;

import kotlinx.coroutines.flow.MutableStateFlow;
import ru.ralvodex.mozen.domain.entity.withdrawal.WithdrawInitial;
import ru.ralvodex.mozen.domain.entity.withdrawal.WithdrawalRequest;

/**
 * In-memory store of the withdrawal being prepared.
 */
public interface WithdrawalPersistence {
  MutableStateFlow<WithdrawalRequest> getRequestState();

  MutableStateFlow<WithdrawInitial> getInitialState();
}
