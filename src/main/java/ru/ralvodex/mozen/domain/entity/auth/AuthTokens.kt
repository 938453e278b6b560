/*
 * Holds an access token and a refresh token together as one value.
 */
package ru.ralvodex.mozen.domain.entity.auth

data class AuthTokens(
    val accessToken: String,
    val refreshToken: String
)
