/*
 * Manages a user's payment requisites (cards, bank accounts and Tinkoff bindings) by combining the
 * authorized server API, three local persistence stores and a cache registry. Reads are served as
 * flows from local persistence, not from the network. Writes go to the API first, and only a
 * successful response clears the "REQUISITE" and "BILLING_BALANCE" cache entries. Fetching and the
 * local part of deletion run on the IO dispatcher through block objects that receive this
 * repository.
 */
package ru.ralvodex.mozen.repository.requisite

import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withContext
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.isRight
import ru.ralvodex.base.control.toLeftOrUnit
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.requisites.AddCardParamsNM
import ru.ralvodex.mozen.data.network.entities.requisites.EditCardParamsNM
import ru.ralvodex.mozen.domain.entity.requisite.EditBankAccountParams
import ru.ralvodex.mozen.domain.entity.requisite.EditCardParams
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.domain.entity.requisite.TinkoffBindingUrls
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry
import ru.ralvodex.mozen.persistence.requisite.bankaccount.BankAccountRequisitePersistence
import ru.ralvodex.mozen.persistence.requisite.card.CardRequisitePersistence
import ru.ralvodex.mozen.persistence.requisite.tinkoffbinding.TinkoffBindingRequisitePersistence
import ru.ralvodex.mozen.repository.datamappers.requisite.toEditBankAccountParamsNM
import ru.ralvodex.mozen.repository.datamappers.requisite.CardEncryptorKt.expiryDateFormatter

class RequisiteRepositoryImpl(
        internal val api: AuthorizedApi,
        internal val cacheRegistry: CacheRegistry,
        internal val cardPersistence: CardRequisitePersistence,
        internal val bankAccountPersistence: BankAccountRequisitePersistence,
        internal val tinkoffBindingPersistence: TinkoffBindingRequisitePersistence) : RequisiteRepository {

    /**
     * The force flag is passed unchanged to the fetch block, which is invoked on the IO
     * dispatcher.
     */
    override suspend fun fetch(force: Boolean) = withContext(Dispatchers.IO) {
        FetchRequisitesBlock(this@RequisiteRepositoryImpl, force)()
    }

    override fun observeById(id: String): Flow<Requisite> {
        // Merges emissions from all three stores for the same id. Null card and Tinkoff values are
        // dropped so that only found records are emitted.
        return merge(
                CardRequisiteFlow(cardPersistence.get(id)
                        .filterNotNull()),
                BankAccountRequisiteFlow(bankAccountPersistence.get(id)),
                TinkoffBindingFlow(tinkoffBindingPersistence.get(id)
                        .filterNotNull())
        )
    }

    override fun getAll(): Flow<List<Requisite>> {
        val cards = CardsFlow(UnexpiredCardRequisitesFlow(cardPersistence.getAll(), this))
        val bankAccounts = BankAccountsFlow(UnexpiredBankAccountRequisitesFlow(bankAccountPersistence.getAll(), this))
        val tinkoffBindings = TinkoffBindingsFlow(UnexpiredTinkoffBindingRequisitesFlow(tinkoffBindingPersistence.getAll(), this))
        // combine emits only after all three typed flows have produced a first value. After that,
        // a change in any one of them re-runs combineRequisites with the latest value from each.
        return combine(bankAccounts, cards, tinkoffBindings, ::combineRequisites)
    }

    /**
     * Local removal depends on the server call succeeding. The server result is returned unchanged
     * either way, so a Left leaves local data untouched.
     */
    override suspend fun delete(requisiteId: String): Either<Throwable, Unit> {
        val result = api.deleteRequisite(requisiteId)
        if (result.isRight()) {
            withContext(Dispatchers.IO) {
                DeleteRequisiteBlock(this@RequisiteRepositoryImpl, this@RequisiteRepositoryImpl, requisiteId)()
            }
        }
        return result
    }

    override suspend fun saveCard(params: EditCardParams): Either<Throwable, Unit> {
        val id = params.id
        // A non-null id means an edit, which sends only the name and default flag. A null id adds
        // a new card with encrypted details.
        val result = if (id != null) {
            api.editCardRequisite(
                    id,
                    EditCardParamsNM(
                            name = params.cardName,
                            default = params.isDefault))
        } else {
            // The card number, expiry and phone are sent RSA-encrypted with the server's public key
            val cardNumber = params.cardNumber
            val expires = params.expires
            // Only '+' is removed from the phone number, so for example "+15550100" becomes
            // "15550100".
            val phoneNumber = params.phoneNumber.replace("+", "")

            // The plaintext has the form number:expiry:phone, with the expiry rendered by the
            // shared expiryDateFormatter.
            val data = (cardNumber +
                    ":" +
                    expiryDateFormatter.format(
                            expires
                    ) +
                    ":" +
                    phoneNumber)
                    .toByteArray(Charset.defaultCharset())

            val rsaCipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

            val keyString = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzEWfjDfzf4YW3HbIihwrE5yJqCBi8rSXscPIXpGfGIaBIBNNrgvN4lKaoSY9LAHejIMRonZIg/F/3Tvzvjz2bBJh/ZiEBhXigZjEIsZ+rB6iUkog8bzUrvWgNhdsxulwtdSyfV0vaCxgUx8RyXbOXxMBWm4UhvrwDkU9lUdEBI2cHG1g18zrtivNf6ix4LZ9JRhHXhd6kWeACFiRznFOLaWq6uHtKppmutfENEbBMqGrruUWVenti3InxE1hJprgkQWvhbcm8MqRdsG3LKBnDixajmP4ULJ1y+zdG0WxRxfr1kaFJJPADfANJ/Fo3GnSNgM4Za34tM3LHlJ0cKAXGwIDAQAB".toByteArray()

            // The key text is base64 of an X.509 SubjectPublicKeyInfo structure, which
            // X509EncodedKeySpec expects.
            val decodedKey: ByteArray = Base64.decode(keyString, Base64.DEFAULT)

            val keySpec: X509EncodedKeySpec =
                    X509EncodedKeySpec(decodedKey)

            val publicKey: PublicKey =
                    KeyFactory.getInstance("RSA")
                            .generatePublic(keySpec)

            rsaCipher.init(
                    Cipher.ENCRYPT_MODE,
                    publicKey,
                    SecureRandom()
            )

            // Android's Base64.DEFAULT inserts line breaks into the output. The whitespace filter
            // applied to pan below removes them before sending.
            val encData: String = String(Base64.encode(rsaCipher.doFinal(data), Base64.DEFAULT))
            api.addCardRequisite(
                    AddCardParamsNM(
                            key = 1,
                            expires = params.expires,
                            pan = encData.filter { !it.isWhitespace() },
                            name = params.cardName,
                            default = params.isDefault
                    )
            )
        }

        // apply returns the converted result unchanged. The caches are cleared only when the API
        // call succeeded.
        return result.toLeftOrUnit().apply { if (result.isRight()) invalidateAssociatedCaches() }
    }

    override suspend fun saveBankAccount(params: EditBankAccountParams): Either<Throwable, Unit> {
        val id = params.id
        // Both the edit and add branches send the same mapped network params. The only difference
        // is whether the id is passed to select the edit endpoint.
        val result = if (id != null) {
            api.editBankAccountRequisite(
                    id,
                    params.toEditBankAccountParamsNM()
            )
        } else {
            api.addBankAccountRequisite(
                    params.toEditBankAccountParamsNM()
            )
        }

        return result.toLeftOrUnit().apply { if (result.isRight()) invalidateAssociatedCaches() }
    }

    override suspend fun bindTinkoffCardUrls(): Either<Throwable, TinkoffBindingUrls> {
        val result = api.getTinkoffBindingUrls().let {
            // Copies the three URLs from the network response into the domain type. A Left is
            // passed through unchanged.
            when (it) {
                is Either.Right -> Either.Right(TinkoffBindingUrls(
                        successUrl = it.value.successUrl,
                        paymentUrl = it.value.paymentUrl,
                        failUrl = it.value.failUrl
                ))
                is Either.Left -> it
            }
        }

        // A successful URL request also clears the caches, even though no binding has been
        // completed yet.
        return result.apply {
            if (result is Either.Right) invalidateAssociatedCaches()
        }
    }


    /**
     * Removes the requisite and billing balance entries from the cache registry, in that order. It
     * is called after every successful save or binding request.
     */
    private suspend fun invalidateAssociatedCaches() {
        cacheRegistry.delete("REQUISITE")
        cacheRegistry.delete("BILLING_BALANCE")
    }

}
