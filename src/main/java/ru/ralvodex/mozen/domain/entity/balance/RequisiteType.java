/*
 * Three kinds of payment requisite, with ordinals fixed by declaration order.
 */
package ru.ralvodex.mozen.domain.entity.balance;

public enum RequisiteType {
  BankAccount,
  Card,
  TinkoffBinding,
}
