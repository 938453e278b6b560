/*
 * Fetches the full-screen notification for the main screen from the authorized API and turns the
 * network model into the domain entity, passing errors through.
 */
package ru.ralvodex.mozen.repository.auth.fullscreennotification

import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.fullscreennotification.FullscreenNotificationNM
import ru.ralvodex.mozen.domain.entity.fullscreennotification.FullscreenNotification

class FullscreenNotificationRepositoryImpl(private val authorizedApi: AuthorizedApi) : FullscreenNotificationRepository {

    override suspend fun getFullscreenNotification(): Either<Throwable, FullscreenNotification> {
        // A Left error is returned as is and only a Right value is converted, so convert never
        // sees a failure.
        return when (val res = authorizedApi.getFullscreenNotification("mainscreen")) {
            is Either.Left -> res
            is Either.Right -> Either.Right(res.value.convert())
        }
    }

    /**
     * Copies title, text, image, buttonText and url one to one, without checking or changing any
     * value.
     */
    private fun FullscreenNotificationNM.convert(): FullscreenNotification {
        return FullscreenNotification(
            title = title,
            text = text,
            image = image,
            buttonText = buttonText,
            url = url
        )
    }
}
