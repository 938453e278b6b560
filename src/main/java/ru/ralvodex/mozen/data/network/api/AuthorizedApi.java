/*
 * Declares the Retrofit endpoints for account-bound backend calls: notifications, billing and fuel
 * balances, fuel orders and top-ups, payout requisites, withdrawals, profile, push settings,
 * advertising placements and reference lookups. Each method is a Kotlin suspend function seen from
 * Java, so it returns Object and takes a Continuation as its last parameter. Retrofit builds each
 * request from the annotations. The declared result is an Either with a Throwable on the left and
 * the parsed model on the right. Relative paths resolve against the client's base URL, while a
 * path with a leading slash replaces the base URL's path.
 */
package ru.ralvodex.mozen.data.network.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.ralvodex.base.control.Either;
import ru.ralvodex.mozen.data.network.entities.ProfileDeleteActionParamsNM;
import ru.ralvodex.mozen.data.network.entities.balances.GetBalanceOperationHistoryNM;
import ru.ralvodex.mozen.data.network.entities.balances.GetBenzuberActiveOrdersNM;
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM;
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesShortResultNM;
import ru.ralvodex.mozen.data.network.entities.balances.GetFuelBalancesResultNM;
import ru.ralvodex.mozen.data.network.entities.balances.GetWithdrawFuelLimitsNM;
import ru.ralvodex.mozen.data.network.entities.fullscreennotification.FullscreenNotificationNM;
import ru.ralvodex.mozen.data.network.entities.gas.GetFuelStationDetailsNM;
import ru.ralvodex.mozen.data.network.entities.gas.GetFuelStationsNM;
import ru.ralvodex.mozen.data.network.entities.gas.GetFuelTypesResultNM;
import ru.ralvodex.mozen.data.network.entities.gas.GetGasPaymentStatusResultNM;
import ru.ralvodex.mozen.data.network.entities.gas.GetGasTopUpResultNM;
import ru.ralvodex.mozen.data.network.entities.gas.ProceedBenzuberPaymentParamsNM;
import ru.ralvodex.mozen.data.network.entities.gas.ProceedBenzuberPaymentResultNM;
import ru.ralvodex.mozen.data.network.entities.gas.ProceedFuelTopUpAcquiringNM;
import ru.ralvodex.mozen.data.network.entities.gas.ProceedFuelTopUpAcquiringParamsNM;
import ru.ralvodex.mozen.data.network.entities.gas.ProceedFuelTopUpBalanceNM;
import ru.ralvodex.mozen.data.network.entities.gas.ProceedFuelTopUpBalanceParamsNM;
import ru.ralvodex.mozen.data.network.entities.gas.ProceedGasPaymentParamsNM;
import ru.ralvodex.mozen.data.network.entities.gas.ProceedGasPaymentResultNM;
import ru.ralvodex.mozen.data.network.entities.individualentr.GetParkEmploymentsResultNM;
import ru.ralvodex.mozen.data.network.entities.meta.UpdateMetaNM;
import ru.ralvodex.mozen.data.network.entities.notificaioncenter.GetNotificationCountResultNM;
import ru.ralvodex.mozen.data.network.entities.notificaioncenter.GetNotificationsResultNM;
import ru.ralvodex.mozen.data.network.entities.notificaioncenter.ReadNotificationParamsNM;
import ru.ralvodex.mozen.data.network.entities.push.SubscriptionAdsResultNM;
import ru.ralvodex.mozen.data.network.entities.push.UpdatePushTokenNM;
import ru.ralvodex.mozen.data.network.entities.push.UpdateSubscriptionAdsNM;
import ru.ralvodex.mozen.data.network.entities.referral.GetParkReferralResultNM;
import ru.ralvodex.mozen.data.network.entities.requisites.AddCardParamsNM;
import ru.ralvodex.mozen.data.network.entities.requisites.EditBankAccountParamsNM;
import ru.ralvodex.mozen.data.network.entities.requisites.EditCardParamsNM;
import ru.ralvodex.mozen.data.network.entities.requisites.GetAcquiringBalanceNM;
import ru.ralvodex.mozen.data.network.entities.requisites.GetBankNameByBicNM;
import ru.ralvodex.mozen.data.network.entities.requisites.GetBankNameByBinNM;
import ru.ralvodex.mozen.data.network.entities.requisites.GetTinkoffBindingUrlsResultNM;
import ru.ralvodex.mozen.data.network.entities.requisites.GetWithdrawalRequisitesNM;
import ru.ralvodex.mozen.data.network.entities.requisites.RequisiteNM;
import ru.ralvodex.mozen.data.network.entities.settings.AdvertisementNM;
import ru.ralvodex.mozen.data.network.entities.settings.ProfileEditParamsNM;
import ru.ralvodex.mozen.data.network.entities.settings.ProfileEditResultNM;
import ru.ralvodex.mozen.data.network.entities.settings.ProfileNM;
import ru.ralvodex.mozen.data.network.entities.support.SupportContactsNM;
import ru.ralvodex.mozen.data.network.entities.topup.BalanceTopupNM;
import ru.ralvodex.mozen.data.network.entities.topup.BalanceTopupParamsNM;
import ru.ralvodex.mozen.data.network.entities.topup.GetCommissionNM;
import ru.ralvodex.mozen.data.network.entities.topup.GetCommissionParamsNM;
import ru.ralvodex.mozen.data.network.entities.topup.GetRepaymentsCardsNM;
import ru.ralvodex.mozen.data.network.entities.withdrawal.GetBanksNM;
import ru.ralvodex.mozen.data.network.entities.withdrawal.GetWithdrawalFeeNM;
import ru.ralvodex.mozen.data.network.entities.withdrawal.GetWithdrawalFeeParamsNM;
import ru.ralvodex.mozen.data.network.entities.withdrawal.ProceedPhoneWithdrawalParamsNM;
import ru.ralvodex.mozen.data.network.entities.withdrawal.ProceedWithdrawalParamsNM;
import ru.ralvodex.mozen.data.network.entities.withdrawal.WithdrawInitialNM;
import ru.ralvodex.mozen.data.network.entities.withdrawal.WithdrawInitialParamsNM;

/**
 * Retrofit implements this interface at runtime with a proxy. Kotlin callers see plain suspend
 * functions, while Java callers must pass the Continuation themselves and handle the Object
 * return.
 */
public interface AuthorizedApi {

    /**
     * Pages through notifications filtered by read state. Retrofit drops a null query value, so
     * isRead=false, cursor=null and limit=20 send only ?isRead=false&limit=20. The primitive
     * isRead and limit are always sent.
     */
    @GET("gateway/1/notifications/all")
    Object getNotifications(
        @Query("isRead") boolean isRead,
        @Query("cursor") String cursor,
        @Query("limit") int limit,
        Continuation<? super Either<? extends Throwable, GetNotificationsResultNM>> continuation
    );

    @GET("gateway/1/notifications/count")
    Object getNotificationCount(Continuation<? super Either<? extends Throwable, GetNotificationCountResultNM>> continuation);

    /**
     * The Unit result carries no payload, so a caller learns the outcome only from which side of
     * the Either it receives.
     */
    @POST("gateway/1/notifications/read")
    Object markNotificationsRead(
        @Body ReadNotificationParamsNM params,
        Continuation<? super Either<? extends Throwable, Unit>> continuation
    );

    /**
     * getBillingBalancesShort further down reads the separate balances-short path into its own
     * model.
     */
    @GET("gateway/2/billing/balances")
    Object getBillingBalances(Continuation<? super Either<? extends Throwable, GetBillingBalancesResultNM>> continuation);

    /**
     * Path placeholders are filled by name, not by parameter order, so balanceId fills {id}
     * although it is declared first. For example, type "fuel" and balanceId "7" build
     * gateway/2/fuel/balances/7/history. Path values are URL-encoded, so a slash inside either one
     * does not add segments. A null cursor is left out of the query.
     */
    @GET("gateway/2/{type}/balances/{id}/history")
    Object getBalanceOperationHistory(
        @Path("id") String balanceId,
        @Path("type") String type,
        @Query("cursor") String cursor,
        @Query("limit") int limit,
        Continuation<? super Either<? extends Throwable, GetBalanceOperationHistoryNM>> continuation
    );

    /**
     * This is the version 3 status lookup. The wildcard bound lets the delivered model be any
     * subtype of GetGasPaymentStatusResultNM. getGasOrderStatus shares the same result type but
     * reads the version 2 order resource.
     */
    @GET("gateway/3/fuel/status/{id}")
    Object getGasPaymentStatus(
        @Path("id") String orderId,
        Continuation<? super Either<? extends Throwable, ? extends GetGasPaymentStatusResultNM>> continuation
    );

    /**
     * createGasOrder posts to this same order path without an id, and cancelGasOrder deletes at
     * this path.
     */
    @GET("gateway/2/fuel/order/{id}")
    Object getGasOrderStatus(
        @Path("id") String orderId,
        Continuation<? super Either<? extends Throwable, ? extends GetGasPaymentStatusResultNM>> continuation
    );

    /**
     * The DELETE returns no body; success shows only as the right side of the Either.
     */
    @DELETE("gateway/2/fuel/order/{id}")
    Object cancelGasOrder(
        @Path("id") String orderId,
        Continuation<? super Either<? extends Throwable, Unit>> continuation
    );

    /**
     * Looks up a card top-up by the id under the same fuel/topup/card path that
     * proceedFuelTopUpAcquiring posts to.
     */
    @GET("gateway/2/fuel/topup/card/status/{id}")
    Object getGasTopUpStatus(
        @Path("id") String topUpId,
        Continuation<? super Either<? extends Throwable, GetGasTopUpResultNM>> continuation
    );

    @GET("gateway/2/fuel/balances")
    Object getFuelBalances(Continuation<? super Either<? extends Throwable, GetFuelBalancesResultNM>> continuation);

    @POST("gateway/2/fuel/order")
    Object createGasOrder(
        @Body ProceedGasPaymentParamsNM params,
        Continuation<? super Either<? extends Throwable, ProceedGasPaymentResultNM>> continuation
    );

    /**
     * One of two top-up routes. This one posts under fuel/topup/card, while
     * proceedFuelTopUpBalance posts to the version 1 billing path. Each route has its own params
     * and result models.
     */
    @POST("gateway/2/fuel/topup/card")
    Object proceedFuelTopUpAcquiring(
        @Body ProceedFuelTopUpAcquiringParamsNM params,
        Continuation<? super Either<? extends Throwable, ProceedFuelTopUpAcquiringNM>> continuation
    );

    @POST("gateway/1/billing/fuel/topup")
    Object proceedFuelTopUpBalance(
        @Body ProceedFuelTopUpBalanceParamsNM params,
        Continuation<? super Either<? extends Throwable, ProceedFuelTopUpBalanceNM>> continuation
    );

    /**
     * The leading slash makes Retrofit resolve this from the host root. Any path in the base URL
     * is discarded and the literal path is used as written, unlike the relative gateway paths
     * around it.
     */
    @GET("/api/gateway/3/fuel/order/active")
    Object getBenzuberActiveOrders(Continuation<? super Either<? extends Throwable, GetBenzuberActiveOrdersNM>> continuation);

    /**
     * The Java parameter names differ from the wire names: gasType is sent as fuelProvider. Either
     * query value is omitted when null.
     */
    @GET("gateway/1/billing/driver_withdraw_fuel/limits")
    Object getWithdrawFuelLimits(
        @Query("fuelProvider") String gasType,
        @Query("balanceId") String balanceId,
        Continuation<? super Either<? extends Throwable, GetWithdrawFuelLimitsNM>> continuation
    );

    /**
     * Posts to driver_withdraw_fuel, the billing path whose limits sub-path getWithdrawFuelLimits
     * reads.
     */
    @POST("gateway/1/billing/driver_withdraw_fuel")
    Object proceedBenzuberPayment(
        @Body ProceedBenzuberPaymentParamsNM params,
        Continuation<? super Either<? extends Throwable, ProceedBenzuberPaymentResultNM>> continuation
    );

    @GET("gateway/2/fuel/products")
    Object getFuelTypes(Continuation<? super Either<? extends Throwable, GetFuelTypesResultNM>> continuation);

    /**
     * gasName goes out as the fuelProvider query, the same key the limits and station-detail calls
     * use.
     */
    @GET("gateway/2/fuel/stations")
    Object getFuelStations(
        @Query("fuelProvider") String gasName,
        Continuation<? super Either<? extends Throwable, GetFuelStationsNM>> continuation
    );

    /**
     * Version 3 adds the fuelProvider query, taken from the fuelType parameter. The version 2 call
     * below sends only the station id.
     */
    @GET("gateway/3/fuel/stations/{id}")
    Object getFuelStationDetailsByProvider(
        @Path("id") String stationId,
        @Query("fuelProvider") String fuelType,
        Continuation<? super Either<? extends Throwable, GetFuelStationDetailsNM>> continuation
    );

    @GET("gateway/2/fuel/stations/{id}")
    Object getFuelStationDetails(
        @Path("id") String stationId,
        Continuation<? super Either<? extends Throwable, GetFuelStationDetailsNM>> continuation
    );

    @GET("gateway/1/parks/employments")
    Object getParkEmployments(Continuation<? super Either<? extends Throwable, GetParkEmploymentsResultNM>> continuation);

    @GET("gateway/1/billing/requisites/tinkoff-binding")
    Object getTinkoffBindingUrls(Continuation<? super Either<? extends Throwable, GetTinkoffBindingUrlsResultNM>> continuation);

    /**
     * Creating and editing a bank account share EditBankAccountParamsNM and both return
     * RequisiteNM.BankAccountNM. Create is a POST to the collection; edit is a PATCH on
     * account_id.
     */
    @POST("gateway/2/billing/requisites/account")
    Object addBankAccountRequisite(
        @Body EditBankAccountParamsNM params,
        Continuation<? super Either<? extends Throwable, RequisiteNM.BankAccountNM>> continuation
    );

    @PATCH("gateway/2/billing/requisites/account/{account_id}")
    Object editBankAccountRequisite(
        @Path("account_id") String accountId,
        @Body EditBankAccountParamsNM params,
        Continuation<? super Either<? extends Throwable, RequisiteNM.BankAccountNM>> continuation
    );

    /**
     * Unlike bank accounts, card creation and card editing use separate params models,
     * AddCardParamsNM and EditCardParamsNM.
     */
    @POST("gateway/2/billing/requisites/card")
    Object addCardRequisite(
        @Body AddCardParamsNM params,
        Continuation<? super Either<? extends Throwable, RequisiteNM.CardNM>> continuation
    );

    @PATCH("gateway/2/billing/requisites/card/{card_id}")
    Object editCardRequisite(
        @Path("card_id") String cardId,
        @Body EditCardParamsNM params,
        Continuation<? super Either<? extends Throwable, RequisiteNM.CardNM>> continuation
    );

    /**
     * The version 1 delete path has no account or card segment; the requisite is addressed only by
     * its id.
     */
    @DELETE("gateway/1/billing/requisites/{id}")
    Object deleteRequisite(
        @Path("id") String requisiteId,
        Continuation<? super Either<? extends Throwable, Unit>> continuation
    );

    /**
     * Acquiring bindings are a separate resource from requisites. getAcquiringBindings lists them
     * and this call deletes one by id.
     */
    @DELETE("gateway/1/acquiring/binding/{id}")
    Object deleteAcquiringBinding(
        @Path("id") String id,
        Continuation<? super Either<? extends Throwable, Unit>> continuation
    );

    /**
     * Lists requisites on the version 2 collection path that the add calls above post to.
     */
    @GET("gateway/2/billing/requisites")
    Object getWithdrawalRequisites(Continuation<? super Either<? extends Throwable, GetWithdrawalRequisitesNM>> continuation);

    @GET("gateway/1/acquiring/bindings")
    Object getAcquiringBindings(Continuation<? super Either<? extends Throwable, GetAcquiringBalanceNM>> continuation);

    /**
     * Reading and editing the profile share one path and differ only by HTTP method. The edit
     * returns ProfileEditResultNM rather than ProfileNM.
     */
    @GET("auth/1/profile")
    Object getProfile(Continuation<? super Either<? extends Throwable, ProfileNM>> continuation);

    @POST("auth/1/profile")
    Object editProfile(
        @Body ProfileEditParamsNM params,
        Continuation<? super Either<? extends Throwable, ProfileEditResultNM>> continuation
    );

    /**
     * Sends a PATCH with ProfileDeleteActionParamsNM to the activity sub-path and returns no
     * payload.
     */
    @PATCH("auth/1/profile/activity")
    Object updateProfileActivity(
        @Body ProfileDeleteActionParamsNM params,
        Continuation<? super Either<? extends Throwable, Unit>> continuation
    );

    /**
     * The leading slash resolves this from the host root, discarding any path in the base URL,
     * just like getBenzuberActiveOrders.
     */
    @GET("/api/gateway/1/repayments/sbp/members")
    Object getSbpBanks(Continuation<? super Either<? extends Throwable, GetBanksNM>> continuation);

    /**
     * The fee lookup uses POST, so its parameters travel in the request body instead of the query
     * string, and so does getCommission below.
     */
    @POST("gateway/1/billing/withdraw/fee")
    Object getWithdrawalFee(@Body GetWithdrawalFeeParamsNM params, Continuation<? super Either<? extends Throwable, GetWithdrawalFeeNM>> continuation);

    /**
     * The paths name this call and proceedPhoneWithdrawal as the init and proceed steps. Init
     * returns WithdrawInitialNM, and proceed returns no payload.
     */
    @POST("gateway/1/billing/withdraw/sbp_init")
    Object initPhoneWithdrawal(@Body WithdrawInitialParamsNM params, Continuation<? super Either<? extends Throwable, WithdrawInitialNM>> continuation);

    @POST("gateway/1/billing/withdraw/sbp_proceed")
    Object proceedPhoneWithdrawal(@Body ProceedPhoneWithdrawalParamsNM params, Continuation<? super Either<? extends Throwable, Unit>> continuation);

    /**
     * This is a separate proceed path from the phone pair above, and it has no matching init
     * endpoint in this interface.
     */
    @POST("gateway/1/billing/withdraw/proceed")
    Object proceedWithdrawal(@Body ProceedWithdrawalParamsNM params, Continuation<? super Either<? extends Throwable, Unit>> continuation);

    @POST("gateway/1/billing/commission")
    Object getCommission(@Body GetCommissionParamsNM params, Continuation<? super Either<? extends Throwable, GetCommissionNM>> continuation);

    @GET("gateway/1/repayments/cards")
    Object getRepaymentsCards(Continuation<? super Either<? extends Throwable, GetRepaymentsCardsNM>> continuation);

    /**
     * Posts a BalanceTopupParamsNM body and returns BalanceTopupNM. It sits alongside
     * getCommission and getRepaymentsCards, which use the same topup models.
     */
    @POST("gateway/1/billing/topup/taximeter")
    Object topUpTaximeterBalance(@Body BalanceTopupParamsNM params, Continuation<? super Either<? extends Throwable, BalanceTopupNM>> continuation);


    /**
     * The GET and the PATCH below share this path and both return SubscriptionAdsResultNM, so the
     * PATCH response has the same shape as the read.
     */
    @GET("gateway/1/notifications/push/subscription-ads")
    Object getSubscriptionAds(Continuation<? super Either<? extends Throwable, SubscriptionAdsResultNM>> continuation);

    @PATCH("gateway/1/notifications/push/subscription-ads")
    Object updateSubscriptionAds(
        @Body UpdateSubscriptionAdsNM params,
        Continuation<? super Either<? extends Throwable, SubscriptionAdsResultNM>> continuation
    );

    @POST("gateway/1/telemetry/devicemeta")
    Object updateDeviceMeta(
        @Body UpdateMetaNM params,
        Continuation<? super Either<? extends Throwable, Unit>> continuation
    );

    /**
     * Posts the push token to the subscription path and returns no payload.
     */
    @POST("gateway/1/notifications/push/subscription")
    Object updatePushToken(
        @Body UpdatePushTokenNM params,
        Continuation<? super Either<? extends Throwable, Unit>> continuation
    );

    @GET("gateway/1/support/contacts")
    Object getSupportContacts(Continuation<? super Either<? extends Throwable, SupportContactsNM>> continuation);

    /**
     * This path and getFullscreenNotification's have no version segment and are both keyed by the
     * placement query. A null placement is omitted.
     */
    @GET("segmentation-dmp/advertisement")
    Object fetchAdvertisement(
        @Query("placement") String placement,
        Continuation<? super Either<? extends Throwable, AdvertisementNM>> continuation
    );

    /**
     * The BIN is inserted as a URL-encoded path segment, as the BIC is in getBankNameByBic.
     */
    @GET("reference/1/card/bin/{bin}")
    Object getBankNameByBin(
        @Path("bin") String bin,
        Continuation<? super Either<? extends Throwable, GetBankNameByBinNM>> continuation
    );

    @GET("reference/1/bank/bic/{bic}")
    Object getBankNameByBic(
        @Path("bic") String bic,
        Continuation<? super Either<? extends Throwable, GetBankNameByBicNM>> continuation
    );

    @GET("gateway/2/billing/balances-short")
    Object getBillingBalancesShort(Continuation<? super Either<? extends Throwable, GetBillingBalancesShortResultNM>> continuation);

    @GET("segmentation-dmp/fs")
    Object getFullscreenNotification(
        @Query("placement") String placement,
        Continuation<? super Either<? extends Throwable, FullscreenNotificationNM>> continuation
    );

    @GET("referral/1/link")
    Object getParkReferralLink(Continuation<? super Either<? extends Throwable, GetParkReferralResultNM>> continuation);
}
