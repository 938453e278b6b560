/*
 * The repository keeps the user's profile and ad-subscription state by combining calls on
 * AuthorizedApi with local persistence. fetch runs the profile request through the cache registry
 * under the "PROFILE" key; on success it clears and rewrites the stored profile, which
 * observeProfile streams to callers as domain Profile objects. updateName stores the tokens and
 * profile returned by the edit request, then saves the "PROFILE" cache entry. The subscription
 * methods map network results, while the hide-time methods read and write one timestamp in
 * push-ads persistence.
 */
package ru.ralvodex.mozen.repository.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.doOnRight
import ru.ralvodex.base.control.map
import ru.ralvodex.base.control.toLeftOrUnit
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.ProfileDeleteActionParamsNM
import ru.ralvodex.mozen.data.network.entities.push.UpdateSubscriptionAdsNM
import ru.ralvodex.mozen.data.network.entities.settings.ProfileEditParamsNM
import ru.ralvodex.mozen.domain.entity.push.SubscriptionAds
import ru.ralvodex.mozen.domain.entity.usersettings.Profile
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistenceImpl
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry
import ru.ralvodex.mozen.persistence.cacheregistry.wireUp
import ru.ralvodex.mozen.persistence.profile.ProfilePersistence
import ru.ralvodex.mozen.persistence.profile.User_profile
import ru.ralvodex.mozen.persistence.profile.pushads.PushAdsPersistence
import java.util.concurrent.TimeUnit

class ProfileRepositoryImpl(
    private val api: AuthorizedApi,
    private val profilePersistence: ProfilePersistence,
    private val pushAdsPersistence: PushAdsPersistence,
    private val cacheRegistry: CacheRegistry,
    private val authTokenPersistence: AuthTokenPersistence
) : ProfileRepository {

    /**
     * forceUpdate goes to wireUp as force. In onSuccess, delete() runs before save, so the old row
     * and the "PROFILE" cache entry are removed first. A null name is stored as an empty string,
     * and a null valid_to stays null.
     */
    override suspend fun fetch(forceUpdate: Boolean): Either<Throwable, Unit> {
        return withContext(Dispatchers.IO) {
            cacheRegistry.wireUp(
                key = "PROFILE",
                force = forceUpdate,
                fetch = { api.getProfile() },
                onSuccess = { nm ->
                    delete()
                    profilePersistence.save(
                        User_profile(
                            phone = nm.phone,
                            name = nm.name ?: "",
                            referralId = nm.rid,
                            validTo = nm.valid_to?.toLocalDate()
                        )
                    )
                }
            )
        }
    }

    // Clears the stored profile together with its cache entry
    private suspend fun delete(): Either.Right<Unit> {
        return withContext(Dispatchers.IO) {
            profilePersistence.clear()
            cacheRegistry.delete("PROFILE")
            Either.Right(Unit)
        }
    }

    /**
     * Each stored entity is mapped field by field into a Profile, with no filtering, so every
     * emission from persistence reaches collectors.
     */
    override fun observeProfile(): Flow<Profile> {
        return profilePersistence.observe()
            .map { entity ->
                Profile(
                    name = entity.name,
                    phoneNumber = entity.phone,
                    referralId = entity.referralId,
                    validTo = entity.validTo
                )
            }
    }

    /**
     * On Right, the refresh token is persisted and the access token is set on cachedToken. The
     * cast requires the injected AuthTokenPersistence to be an AuthTokenPersistenceImpl. On Left,
     * neither doOnRight block runs and the error is returned.
     */
    override suspend fun updateName(name: String): Either<Throwable, Unit> {
        return api.editProfile(ProfileEditParamsNM(name)).doOnRight {
            authTokenPersistence.saveToken(it.refresh)
            (authTokenPersistence as AuthTokenPersistenceImpl).cachedToken = it.access
            profilePersistence.save(
                User_profile(
                    phone = it.phone,
                    name = it.name,
                    referralId = it.rid,
                    validTo = it.valid_to
                )
            )
        }.doOnRight {
            // This runs only after the first block ran, so the cache entry is saved only when the
            // edit request succeeded.
            cacheRegistry.save("PROFILE")
        }.toLeftOrUnit()
    }

    /**
     * profileId is sent wrapped in delete-action params through updateProfileActivity; the locally
     * stored profile is not cleared here.
     */
    override suspend fun deleteProfile(profileId: String): Either<Throwable, Unit> {
        return withContext(Dispatchers.IO) {
            val body = ProfileDeleteActionParamsNM(profileId)
            // The call's result is returned, reduced to Unit, so a failed request stays Left.
            api.updateProfileActivity(body).toLeftOrUnit()
        }
    }

    override suspend fun getSubscriptionAdsInfo(): Either<Throwable, SubscriptionAds> {
        return api.getSubscriptionAds().map { nm ->
            SubscriptionAds(
                userId = nm.userId,
                adsSubscribe = nm.adsSubscribe,
                adsUpdatedAt = nm.adsUpdatedAt
            )
        }
    }

    /**
     * Each call makes its own getSubscriptionAds request, builds SubscriptionAds and keeps only
     * adsSubscribe; a Left passes through both maps unchanged.
     */
    override suspend fun getSubscriptionAdsStatus(): Either<Throwable, Boolean> {
        return api.getSubscriptionAds().map { nm ->
            SubscriptionAds(
                userId = nm.userId,
                adsSubscribe = nm.adsSubscribe,
                adsUpdatedAt = nm.adsUpdatedAt
            )
        }.map { it.adsSubscribe }
    }

    override suspend fun updateSubscriptionAdsStatus(status: Boolean): Either<Throwable, Unit> {
        return withContext(Dispatchers.IO) {
            val body = UpdateSubscriptionAdsNM(status)
            // The result is returned, reduced to Unit; callers see a failure as Left.
            api.updateSubscriptionAds(body).toLeftOrUnit()
        }
    }

    /**
     * Returns true only if a hide time exists and is more than 7 days (604,800,000 ms) old; for
     * example, a time saved 8 days ago gives true, and one saved 6 days ago gives false.
     */
    override suspend fun isSubscriptionAdvertTimeout(): Boolean {
        val time = withContext(Dispatchers.IO) {
            pushAdsPersistence.getHideTime()
        }
        return time != null && time + TimeUnit.DAYS.toMillis(7) < System.currentTimeMillis()
    }

    /**
     * Unlike the timeout check, this is true as soon as any hide time is stored, whatever its age.
     */
    override suspend fun isSubscriptionAdvertTimeoutSaved(): Boolean {
        val time = withContext(Dispatchers.IO) {
            pushAdsPersistence.getHideTime()
        }
        return time != null
    }

    override suspend fun setSubscriptionAdvertTimestamp(): Either<Throwable, Unit> =
        withContext(Dispatchers.IO) {
            // The current epoch milliseconds become the hide time that both checks above compare
            // against, and the method then always returns Right(Unit).
            System.currentTimeMillis().also {
                pushAdsPersistence.saveHideTime(it)
            }
            Either.Right(Unit)
        }
}
