package ru.ralvodex.mozen.data.storage.entities

// The app is always reported as blocked; only the message varies.
data class AppBlockData(val blockMessage: String?) {
  override fun toString(): String = "AppBlockData(blocked=true, blockMessage=$blockMessage)"

  /**
   * Hashes as if a constant blocked=true field came before blockMessage, matching what toString
   * shows.
   */
  override fun hashCode(): Int = true.hashCode() * 31 + (blockMessage?.hashCode() ?: 0)
}
