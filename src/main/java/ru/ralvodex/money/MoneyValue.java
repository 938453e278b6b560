/*
 * An amount comparable with other amounts; multiply and divide take a plain double and return
 * AbstractMoneyValue.
 */
package ru.ralvodex.money;

import java.math.BigDecimal;

public interface MoneyValue extends Comparable<MoneyValue> {

    MoneyValue roundTo(int scale);

    BigDecimal toBigDecimal();

    double toDouble();

    AbstractMoneyValue multiply(double other);

    AbstractMoneyValue divide(double other);
}
