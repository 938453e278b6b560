/*
 * Keeps the current withdrawal request and initial data in memory as state flows. Each starts at
 * its stub value until a caller assigns a real one.
 */
package ru.ralvodex.mozen.persistence.withdrawal

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import ru.ralvodex.mozen.domain.entity.withdrawal.WithdrawInitial
import ru.ralvodex.mozen.domain.entity.withdrawal.WithdrawalRequest

class WithdrawalPersistenceImpl @Inject constructor() : WithdrawalPersistence {

    /**
     * The getter returns this MutableStateFlow itself, so any holder of this class can both read
     * and set the request.
     */
    private val requestState: MutableStateFlow<WithdrawalRequest> =
        MutableStateFlow(WithdrawalRequest.stub)

    private val initialState: MutableStateFlow<WithdrawInitial> =
        MutableStateFlow(WithdrawInitial.stub)

    // The interface is Java, whose getters a Kotlin property cannot override.
    override fun getRequestState() = requestState

    override fun getInitialState() = initialState
}
