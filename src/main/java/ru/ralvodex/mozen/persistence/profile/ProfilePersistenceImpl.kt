/*
 * Keeps one user profile row in the SQLDelight database and streams it. save and clear check for a
 * background thread before they write, and observe maps query results on Dispatchers.IO.
 */
package ru.ralvodex.mozen.persistence.profile

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import ru.ralvodex.base.precondition.ensureBackgroundThread

class ProfilePersistenceImpl(
    private val db: Database
) : ProfilePersistence {

    override fun save(profile: User_profile) {
        ensureBackgroundThread()
        ensureBackgroundThread()
        // Delete and insert run in one transaction, so the table only ever holds the newest
        // profile.
        db.userProfileQueries.transaction {
            db.userProfileQueries.delete()
            ensureBackgroundThread()
            db.userProfileQueries
                .insertProfile(profile.phone, profile.name, profile.referralId, profile.validTo)
        }
    }

    /**
     * Null results are dropped, so the flow emits nothing while the table is empty.
     */
    override fun observe(): Flow<User_profile> =
        db.userProfileQueries.selectProfile().asFlow().mapToOneOrNull(Dispatchers.IO).filterNotNull()

    override fun clear() {
        ensureBackgroundThread()
        db.userProfileQueries.delete()
    }
}
