/*
 * Converts an error HTTP response into an AppError by parsing its body as ApiErrorNM with Moshi
 * and passing the result to the error mapper.
 */
@file:JvmName("ResponseConverterKt")

package ru.ralvodex.mozen.data.network.util

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import okhttp3.Response
import ru.ralvodex.base.domain.entity.error.AppError
import ru.ralvodex.mozen.data.network.entities.common.ApiErrorNM
import ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter
import timber.log.Timber

fun Response.toAppError(
    moshi: Moshi,
    errorMapper: ErrorConverter.Mapper
): AppError {
    // The body is peeked, so the original response body stays unread
    val errorSourceCopy = peekBody(Long.MAX_VALUE).source()
    val errorAdapter = moshi.adapter(ApiErrorNM::class.java)
    // A body that cannot be read or does not match ApiErrorNM becomes null, so the mapper gets
    // null and never sees the exception.
    val apiError: ApiErrorNM? = try {
        errorAdapter.fromJson(errorSourceCopy)
    } catch (e: IOException) {
        Timber.d(e, "failed to parse error response into a known format")
        null
    } catch (e: JsonDataException) {
        Timber.d(e, "failed to parse error response into a known format")
        null
    }
    return errorMapper.mapToAppError(apiError, null)
}
