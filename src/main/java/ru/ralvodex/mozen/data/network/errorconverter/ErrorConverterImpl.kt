/*
 * Turns any Throwable from a network call into an AppError. An AppError passes through unchanged.
 * An HTTP error has its body parsed as ApiErrorNM and is handed, together with the exception, to
 * the injected Mapper. SSL, connection, host lookup and timeout failures become
 * NetworkError.ConnectivityError cases, and anything else is wrapped in UnknownError.
 */
package ru.ralvodex.mozen.data.network.errorconverter

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import retrofit2.HttpException
import ru.ralvodex.base.domain.entity.error.AppError
import ru.ralvodex.mozen.data.network.entities.common.ApiErrorNM
import ru.ralvodex.mozen.domain.entity.error.NetworkError
import ru.ralvodex.mozen.domain.entity.error.UnknownError

class ErrorConverterImpl(
    private val moshi: Moshi,
    private val errorMapper: ErrorConverter.Mapper
) : ErrorConverter {

    override fun convert(error: Throwable): AppError {
        return when {
            // Returned as is, so converting an already converted error gives back the same object.
            error is AppError -> error
            error is HttpException -> {
                var apiError: ApiErrorNM? = null
                // Only IOException and JsonDataException are caught here. Any other exception
                // raised while reading the body propagates out of convert.
                try {
                    val adapter = moshi.adapter<ApiErrorNM>(ApiErrorNM::class.java, Util.NO_ANNOTATIONS)
                    // A null response or a null error body leaves apiError null, and the mapper is
                    // still called with it.
                    val body = error.response()?.errorBody()
                    if (body != null) {
                        // string() reads and consumes the whole body, so the body cannot be read
                        // again after conversion.
                        apiError = adapter.fromJson(body.string())
                    }
                } catch (e: IOException) {
                    // an unreadable error body is mapped without api error details
                } catch (e: JsonDataException) {
                    // a malformed error body is mapped without api error details
                }
                errorMapper.mapToAppError(apiError, error)
            }
            error is SSLException -> NetworkError.ConnectivityError.SSLError(
                "ssl error",
                error,
                null
            )
            // A refused connection and a failed host name lookup both map to the same NoConnection
            // case.
            error is ConnectException || error is UnknownHostException -> {
                NetworkError.ConnectivityError.NoConnection(
                    "failed to connect to server",
                    error,
                    null
                )
            }
            error is SocketTimeoutException -> {
                NetworkError.ConnectivityError.TimedOut(
                    "connection timed out",
                    error,
                    null
                )
            }
            else -> UnknownError(
                "unknown error",
                error
            )
        }
    }
}
