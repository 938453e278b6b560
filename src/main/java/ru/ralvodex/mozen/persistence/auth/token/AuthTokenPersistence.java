package ru.ralvodex.mozen.persistence.auth.token;

/**
 * Keeps the refresh token, encrypted with the keys the encrypted preference holds.
 */
public interface AuthTokenPersistence {
    String getToken();

    void saveToken(String token);

    void clearAll();

    void clearSecretKeys();
}
