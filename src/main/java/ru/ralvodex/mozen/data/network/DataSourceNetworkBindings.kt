/*
 * Registers the network layer in a Toothpick module: two named OkHttp clients, one shared Moshi
 * instance with the app's JSON adapters, both Retrofit APIs, the authenticator, the error
 * converter, and the device and language values. The authorized client's provider takes the
 * Authenticator binding, which in turn takes UnauthorizedApi through a Provider. Most bindings are
 * singletons, so values such as the active server URL are captured when each object is first built
 * and kept afterwards.
 */
package ru.ralvodex.mozen.data.network

import com.squareup.moshi.Moshi
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.data.network.adapters.BankNameJsonAdapter
import ru.ralvodex.mozen.data.network.adapters.LocalDateJsonAdapter
import ru.ralvodex.mozen.data.network.adapters.LocalDateTimeJsonAdapter
import ru.ralvodex.mozen.data.network.adapters.MoneyJsonAdapter
import ru.ralvodex.mozen.data.network.adapters.PolymorphicJsonAdapterFactory
import ru.ralvodex.mozen.data.network.adapters.YearMonthJsonAdapter
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.api.UnauthorizedApi
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesShortResultNM
import ru.ralvodex.mozen.data.network.entities.common.DeviceInfoNM
import ru.ralvodex.mozen.data.network.entities.common.LanguageNM
import ru.ralvodex.mozen.data.network.entities.gas.GetGasPaymentStatusResultNM
import ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter
import ru.ralvodex.mozen.data.network.errorconverter.ErrorConverterImpl
import ru.ralvodex.mozen.data.network.util.DeviceInfoProvider
import ru.ralvodex.mozen.data.network.util.LanguageProvider
import toothpick.config.Module

object DataSourceNetworkBindings : ToothpickModuleBindings {
    override fun configure(module: Module) {

        // Named bindings: an injection point must ask for "authorized" or "unauthorized" by name.
        // The first gets the client with the access-token interceptor and authenticator; the
        // second gets the client without them.
        module.bind(OkHttpClient::class.java)
                .withName("authorized")
                .toProvider(OkHttpClientProvider::class.java).providesSingleton()

        module.bind(OkHttpClient::class.java)
                .withName("unauthorized")
                .toProvider(UnauthorizedOkHttpClientProvider::class.java).providesSingleton()

        // Built once when the module is configured and shared as a single instance. Adapters added
        // with add are tried in registration order, and MoneyJsonAdapter, registered with addLast,
        // is tried only after all of them. Each polymorphic factory picks a subtype of the base
        // type by the label found under the given key. For example, a gas status with state
        // "insert_nozzle" decodes as InsertNozzleNM, and a billing balance with balanceType
        // "bonus" decodes as BonusBalanceNM. The two UI field factories also take "data" as a
        // further key. A new server label needs its own withSubtype line here.
        module.bind(Moshi::class.java).toInstance(Moshi.Builder()
                .add(LocalDateTimeJsonAdapter())
                .add(YearMonthJsonAdapter())
                .add(LocalDateJsonAdapter())
                .add(BankNameJsonAdapter())
                .addLast(MoneyJsonAdapter())
                .add(PolymorphicJsonAdapterFactory.of(GetBillingBalancesResultNM.BalanceDetailsUiFieldNM::class.java, "type", "data")
                        .withSubtype(GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyRowNM::class.java, "MoneyRow")
                        .withSubtype(GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyProgressRowNM::class.java, "MoneyProgressRow")
                        .withSubtype(GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.ProgressBarNM::class.java, "ProgressBar")
                        .withSubtype(GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.SpaceNM::class.java, "Space")
                        .withSubtype(GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.GroupHeaderNM::class.java, "GroupHeader")
                        .withSubtype(GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.MoneyRangeRowNM::class.java, "MoneyRangeRow")
                        .withSubtype(GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.TextRowNM::class.java, "TextRow")
                        .withSubtype(GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.GenericNM::class.java, "Generic")
                )
                //☝☝☝ for details field
                .add(PolymorphicJsonAdapterFactory.of(GetBillingBalancesResultNM.AccountStateUiFieldNM::class.java, "type", "data")
                        .withSubtype(GetBillingBalancesResultNM.AccountStateUiFieldNM.AccountStateNM::class.java, "AccountState")
                )
                //☝☝☝ for state field
                .add(PolymorphicJsonAdapterFactory.of(GetBillingBalancesResultNM.BillingBalanceNM::class.java, "balanceType")
                        .withSubtype(GetBillingBalancesResultNM.BillingBalanceNM.ParkBalanceNM::class.java, "park")
                        .withSubtype(GetBillingBalancesResultNM.BillingBalanceNM.BonusBalanceNM::class.java, "bonus")
                )
                //☝☝☝ for balance type
                .add(PolymorphicJsonAdapterFactory.of(GetGasPaymentStatusResultNM::class.java, "state")
                        .withSubtype(GetGasPaymentStatusResultNM.CompletedNM::class.java, "completed")
                        .withSubtype(GetGasPaymentStatusResultNM.CanceledNM::class.java, "canceled")
                        .withSubtype(GetGasPaymentStatusResultNM.FailedNM::class.java, "failed")
                        .withSubtype(GetGasPaymentStatusResultNM.InsertNozzleNM::class.java, "insert_nozzle")
                        .withSubtype(GetGasPaymentStatusResultNM.FuelingStartedNM::class.java, "fueling_started")
                        .withSubtype(GetGasPaymentStatusResultNM.ProcessingNM::class.java, "processing")
                )
                // ☝☝☝ gas
                .add(PolymorphicJsonAdapterFactory.of(GetBillingBalancesShortResultNM.ShortBillingBalanceNM::class.java, "balanceType")
                        .withSubtype(GetBillingBalancesShortResultNM.ShortBillingBalanceNM.ParkBalanceNM::class.java, "park")
                        .withSubtype(GetBillingBalancesShortResultNM.ShortBillingBalanceNM.BonusBalanceNM::class.java, "bonus")
                )
                .build())

        // Singleton APIs: each provider runs once, so the server URL and client picked at that
        // moment stay fixed for this scope.
        module.bind(AuthorizedApi::class.java).toProvider(ApiProvider::class.java).providesSingleton()
        module.bind(UnauthorizedApi::class.java).toProvider(UnauthorizedApiProvider::class.java).providesSingleton()
        // One authenticator, shared with the authorized client; AuthenticatorProvider receives
        // UnauthorizedApi as a Provider.
        module.bind(Authenticator::class.java).toProvider(AuthenticatorProvider::class.java).providesSingleton()
        // ErrorConverterImpl is created once and shared by both API providers for error
        // conversion.
        module.bind(ErrorConverter::class.java).to(ErrorConverterImpl::class.java).singleton()

        // Device info is provided once and reused. LanguageNM below has no singleton flag, so each
        // lookup of LanguageNM goes back to LanguageProvider.
        module.bind(DeviceInfoNM::class.java).toProvider(DeviceInfoProvider::class.java).providesSingleton()
        module.bind(LanguageNM::class.java).toProvider(LanguageProvider::class.java)
    }
}
