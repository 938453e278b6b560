/*
 * Exposes the bank account, Tinkoff binding and card query sets alongside Transacter's transaction
 * methods.
 */
package ru.ralvodex.mozen.persistence.requisite;

import com.squareup.sqldelight.Transacter;

public interface Database extends Transacter {

    BankAccountRequisiteQueries getBankAccountQueries();

    TinkoffBindingRequsiteQueries getTinkoffBindingQueries();

    CardRequisiteQueries getCardQueries();
}
