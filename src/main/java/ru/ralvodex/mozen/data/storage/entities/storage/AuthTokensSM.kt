package ru.ralvodex.mozen.data.storage.entities.storage

// ------------------ Tokens -------------------
data class AuthTokensSM(
  val accessToken: String,
  val refreshToken: String
)
