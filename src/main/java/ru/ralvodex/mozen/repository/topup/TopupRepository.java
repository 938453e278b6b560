package ru.ralvodex.mozen.repository.topup;

import kotlin.coroutines.Continuation;
import ru.ralvodex.base.control.Either;
import ru.ralvodex.mozen.data.network.entities.topup.GetRepaymentsCardsNM;
import ru.ralvodex.mozen.domain.entity.money.Money;
import ru.ralvodex.mozen.domain.entity.topup.TopupBalance;
import ru.ralvodex.mozen.domain.entity.topup.TopupCommission;

/**
 * Park balance top-up by card: the saved cards, the commission, then the payment; top-up consumers are injected by
 * this type.
 */
public interface TopupRepository {
  Object fetchFee(String balanceId, Money amount, Continuation<? super Either<Throwable, TopupCommission>> continuation);

  Object topupBalance(String balanceId, String cardId, String tariffId, Money amount,
      Continuation<? super Either<Throwable, TopupBalance>> continuation);

  Object getRepaymentsCards(Continuation<? super Either<Throwable, GetRepaymentsCardsNM>> continuation);
}
