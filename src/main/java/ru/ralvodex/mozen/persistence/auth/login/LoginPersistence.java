package ru.ralvodex.mozen.persistence.auth.login;

/**
 * Has no members, so callers can do nothing through this type alone.
 */
public interface LoginPersistence {

}
