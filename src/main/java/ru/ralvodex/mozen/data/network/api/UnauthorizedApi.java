/*
 * Declares the Retrofit suspend endpoints for phone login, token refresh, sign-out and two static
 * support documents, each returning an Either of Throwable or model. confirmPhoneLogin and
 * refreshTokens both return AuthTokensNM, so either call yields the same tokens model.
 */
package ru.ralvodex.mozen.data.network.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import ru.ralvodex.base.control.Either;
import ru.ralvodex.mozen.data.network.entities.enter.AuthTokensNM;
import ru.ralvodex.mozen.data.network.entities.enter.PhoneConfirmationParamsNM;
import ru.ralvodex.mozen.data.network.entities.enter.PhoneLoginParamsNM;
import ru.ralvodex.mozen.data.network.entities.enter.PhoneValidationStartResultNM;
import ru.ralvodex.mozen.data.network.entities.enter.RefreshTokensRequestNM;
import ru.ralvodex.mozen.data.network.entities.support.GetSupportFaqNM;
import ru.ralvodex.mozen.data.network.entities.support.GetSupportQuestionsNM;

public interface UnauthorizedApi {

    @POST("auth/2/login/phone")
    Object startPhoneLogin(
        @Body PhoneLoginParamsNM params,
        Continuation<? super Either<? extends Throwable, PhoneValidationStartResultNM>> continuation
    );

    @POST("auth/1/login/phone/confirm")
    Object confirmPhoneLogin(
        @Body PhoneConfirmationParamsNM params,
        Continuation<? super Either<? extends Throwable, AuthTokensNM>> continuation
    );

    @POST("auth/1/refresh")
    Object refreshTokens(
        @Body RefreshTokensRequestNM params,
        Continuation<? super Either<? extends Throwable, AuthTokensNM>> continuation
    );

    /**
     * Sign-out uses GET and returns no payload.
     */
    @GET("auth/1/signout")
    Object signOut(Continuation<? super Either<? extends Throwable, Unit>> continuation);

    /**
     * An absolute URL makes Retrofit ignore the base URL entirely. This file and the FAQ below are
     * fetched from the host written in the annotation, then parsed into support models like any
     * other body.
     */
    @GET("https://cdn.example/main/mobile/mobile_questions.json")
    Object getSupportQuestions(Continuation<? super Either<? extends Throwable, GetSupportQuestionsNM>> continuation);

    @GET("https://cdn.example/main/mobile/mobile_faq.json")
    Object getSupportFaq(Continuation<? super Either<? extends Throwable, GetSupportFaqNM>> continuation);
}
