/*
 * Reads the install referrer from the Play Install Referrer service, Base64-decodes it and
 * dispatches the decoded text to the root store. Control runs from getAndSaveReferrer, which opens
 * a connection with this object as listener, to the setup callback, which reads, decodes,
 * dispatches and then closes the client. Any error while reading or decoding is logged and
 * reported to analytics instead of being thrown.
 */
package ru.ralvodex.mozen.installreferrer

import android.content.Context
import android.util.Base64

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.github.brarotia.meowflux.core.Store

import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.store.referrer.state.ReferrerAction
import ru.ralvodex.mozen.store.root.RootState

import timber.log.Timber

class InstallReferrerUseCaseImpl(
    @ApplicationContext applicationContext: Context,
    private val analytics: AnalyticsLogger,
    private val store: Store<RootState>
) : InstallReferrerUseCase,
    InstallReferrerStateListener {

    /**
     * Built once from the application context and shared by the start call and the setup callback.
     */
    private val referrerClient: InstallReferrerClient =
        InstallReferrerClient
            .newBuilder(applicationContext)
            .build()

    /**
     * Returns at once; the result arrives later in onInstallReferrerSetupFinished.
     */
    override fun getAndSaveReferrer() {
        referrerClient.startConnection(this)
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val client = referrerClient
        when (responseCode) {
            InstallReferrerResponse.OK -> {
                try {
                    val response = client.installReferrer
                    // A null referrer throws here, and invalid Base64 throws in decode; the catch
                    // below handles both, so nothing is dispatched. Kotlin's String(ByteArray)
                    // decodes the bytes as UTF-8.
                    response.installReferrer!!
                        .toByteArray()
                        .let { Base64.decode(it, Base64.DEFAULT) }
                        .let { String(it) }
                        .let { store.dispatch(ReferrerAction.UpdateReferrer(it)) }
                } catch (e: Throwable) {
                    Timber.e(e)
                    analytics.reportError("InstallReferrer", e)
                }
            }
        }
        // Runs for every response code, so each start leads to exactly one read attempt before the
        // client is closed.
        client.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
