package ru.ralvodex.mozen.persistence.parkreferral

import ru.ralvodex.base.precondition.ensureBackgroundThread

/**
 * Referral storage keeps only the latest server list.
 */
class ParkReferralPersistenceImpl(private val db: Database) : ParkReferralPersistence {

    /**
     * Replaces every stored referral with the given list inside one transaction. An empty list
     * leaves the table empty, and an error rolls back to the previous contents.
     */
    override fun saveAll(list: ArrayList<Park_referral>) {
        ensureBackgroundThread()
        ensureBackgroundThread()
        db.referralQueries.transaction {
            db.referralQueries.deleteAll()
            list.forEach {
                ensureBackgroundThread()
                db.referralQueries.insert(
                    id = it.id,
                    parkInn = it.parkInn,
                    parkName = it.parkName,
                    parkIds = it.parkIds,
                    aggregatorType = it.aggregatorType,
                    title = it.title,
                    descriptionShort = it.descriptionShort,
                    descriptionFull = it.descriptionFull,
                    button = it.button,
                    link = it.link
                )
            }
        }
    }
}
