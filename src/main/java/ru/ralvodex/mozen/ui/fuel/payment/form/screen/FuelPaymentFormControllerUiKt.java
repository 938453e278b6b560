/*
 * Holds one shared constant: the default fuel amount, 200 liters as Money.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen;

import ru.ralvodex.mozen.domain.entity.money.Currency;
import ru.ralvodex.mozen.domain.entity.money.Money;

public abstract class FuelPaymentFormControllerUiKt {
  public static final Money defaultAmount = new Money(200L, Currency.LITER);
}
