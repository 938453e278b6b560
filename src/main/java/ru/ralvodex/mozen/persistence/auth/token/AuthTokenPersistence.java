package ru.ralvodex.mozen.persistence.auth.token;

/**
 * Empty marker type that the token persistence implementation is bound under.
 */
public interface AuthTokenPersistence {

}
