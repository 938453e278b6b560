/*
 * Declares the operations on stored bank account requisites: inserting a row, reading all rows or
 * one by id as Query objects, and deleting all rows or one by id.
 */
package ru.ralvodex.mozen.persistence.requisite;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface BankAccountRequisiteQueries extends Transacter {

    /**
     * isDefault and isResident are primitive booleans, so neither flag can be passed as null.
     */
    void insertBankAccount(String id,
                           String name,
                           String bankName,
                           boolean isDefault,
                           boolean isResident,
                           String ownerFirstName,
                           String ownerLastName,
                           String ownerMiddleName,
                           String ownerInn,
                           String bic,
                           String opf,
                           String accountNumber);

    Query<Bank_account_requisite> get_all();

    void deleteAll();

    void deleteById(String id);

    Query<Bank_account_requisite> get(String id);
}
