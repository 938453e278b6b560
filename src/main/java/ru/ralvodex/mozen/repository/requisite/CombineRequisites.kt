/*
 * Concatenates bank accounts, then cards, then bindings into one list, keeping each input's order.
 */
package ru.ralvodex.mozen.repository.requisite

import ru.ralvodex.mozen.domain.entity.requisite.Requisite

fun combineRequisites(
    bankAccounts: List<Requisite.BankAccount>,
    cards: List<Requisite.Card>,
    bindings: List<Requisite.TinkoffBinding>
): List<Requisite> {
  return bankAccounts + cards + bindings
}
