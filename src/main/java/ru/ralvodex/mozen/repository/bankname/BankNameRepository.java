package ru.ralvodex.mozen.repository.bankname;

/**
 * Empty marker type; it is the key the implementation is bound to, so callers ask for this
 * interface.
 */
public interface BankNameRepository {
}
