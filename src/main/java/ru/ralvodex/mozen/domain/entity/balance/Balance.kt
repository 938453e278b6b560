/*
 * A closed family of balance kinds, each of which must supply a title.
 */
package ru.ralvodex.mozen.domain.entity.balance

sealed class Balance {
  abstract val title: String
}
