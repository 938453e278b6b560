/*
 * Persists park referrals and reads them back by parkInn. saveAll replaces the whole table: inside
 * one transaction it deletes every row and then inserts the given list. An empty list therefore
 * leaves the table empty, and a failed insert rolls back to the previous contents. getByParkInn
 * runs its query on Dispatchers.IO and runs it again whenever the table changes.
 */
package ru.ralvodex.mozen.persistence.parkreferral

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.precondition.ensureBackgroundThread

class ParkReferralPersistenceImpl(val db: Database) : ParkReferralPersistence {

    override fun saveAll(list: List<Park_referral>) {
        ensureBackgroundThread()
        ensureBackgroundThread()
        db.referralQueries.transaction {
            db.referralQueries.deleteAll()
            list.forEach {
                ensureBackgroundThread()
                db.referralQueries.insert(
                    it.id,
                    it.parkInn,
                    it.parkName,
                    it.title,
                    it.description_short,
                    it.descriptionFull,
                    it.button,
                    it.link,
                    it.park_ids,
                    it.aggregator_type
                )
            }
        }
    }

    /**
     * Only the first matching row, or null, reaches the collector after each table change.
     */
    override fun getByParkInn(parkInn: String): Flow<Park_referral?> =
        ParkReferralByParkInnFlow(db.referralQueries.get_by_park_inn(parkInn).asFlow().mapToList(Dispatchers.IO))
}
