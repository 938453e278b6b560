/*
 * Builds cache registry keys for operation history, one key per balance id.
 */
package ru.ralvodex.mozen.persistence.cacheregistry

val CACHE_KEY_OPERATION_HISTORY: (String) -> String = { balanceId -> "OPERATION_HISTORY_$balanceId" }
