/*
 * Contract for turning any Throwable into an AppError, where Mapper builds the AppError from a
 * parsed ApiErrorNM and its original cause.
 */
package ru.ralvodex.mozen.data.network.errorconverter;

import ru.ralvodex.base.domain.entity.error.AppError;
import ru.ralvodex.mozen.data.network.entities.common.ApiErrorNM;

public interface ErrorConverter {

    AppError convert(Throwable error);

    interface Mapper {
        AppError mapToAppError(ApiErrorNM apiError, Throwable cause);
    }
}
