/*
 * Ends a user session by wiping local auth state, the store and the database in a fixed sequence,
 * then logging an analytics event. logout also calls the sign-out API and clears the pin code and
 * all persisted tokens. finishSession skips those three steps, so stored tokens and the pin code
 * survive it. Both return Either.Right(Unit) on completion; an exception from any step propagates
 * to the caller and skips the steps after it.
 */
package ru.ralvodex.mozen.repository.auth.logout

import com.github.brarotia.meowflux.core.Store
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.data.network.api.UnauthorizedApi
import ru.ralvodex.mozen.persistence.auth.fingerprint.FingerprintPersistence
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistenceImpl
import ru.ralvodex.mozen.persistence.cleaner.DatabaseCleaner
import ru.ralvodex.mozen.persistence.feedback.FeedbackPersistence
import ru.ralvodex.mozen.store.root.ResetStoreAction
import ru.ralvodex.mozen.store.root.RootState

class LogoutRepositoryImpl(
  private val api: UnauthorizedApi,
  private val authTokenPersistence: AuthTokenPersistence,
  private val fingerprintPersistence: FingerprintPersistence,
  private val feedbackPersistence: FeedbackPersistence,
  private val databaseCleaner: DatabaseCleaner,
  private val store: Store<RootState>,
  private val analyticsLogger: AnalyticsLogger
) : LogoutRepository {

  /**
   * The server sign-out runs first, so if it throws, no local data has been cleared yet.
   */
  override suspend fun logout(): Either<Throwable, Unit> {
    api.signOut()
    fingerprintPersistence.clearPinCode()
    feedbackPersistence.clearFeedback()
    // The next line nulls the in-memory cachedToken through a cast, so the injected persistence
    // must be an AuthTokenPersistenceImpl or a ClassCastException is thrown.
    authTokenPersistence.clearAll()
    (authTokenPersistence as AuthTokenPersistenceImpl).cachedToken = null
    authTokenPersistence.clearSecretKeys()
    store.dispatch(ResetStoreAction.instance)
    databaseCleaner.clearDatabase()
    analyticsLogger.log("Logout")
    return Either.Right(Unit)
  }

  /**
   * Unlike logout, this does not suspend, does not call the API, and leaves the pin code and the
   * tokens removed by clearAll in place.
   */
  override fun finishSession(): Either<Throwable, Unit> {
    feedbackPersistence.clearFeedback()
    (authTokenPersistence as AuthTokenPersistenceImpl).cachedToken = null
    authTokenPersistence.clearSecretKeys()
    store.dispatch(ResetStoreAction.instance)
    databaseCleaner.clearDatabase()
    analyticsLogger.log("FinishSession")
    return Either.Right(Unit)
  }
}
