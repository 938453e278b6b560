package ru.ralvodex.mozen.persistence.feedback

import ru.ralvodex.base.preference.AppPreference
import ru.ralvodex.base.remoteconfig.RemoteConfigPersistence

/**
 * Declares no members of its own; whatever FeedbackPersistence requires must come from default
 * implementations in that interface.
 */
class FeedbackPersistenceImpl(
  private val preferences: AppPreference,
  private val remoteConfigPersistence: RemoteConfigPersistence
) : FeedbackPersistence
