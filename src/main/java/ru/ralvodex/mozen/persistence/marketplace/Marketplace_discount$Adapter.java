/*
 * Empty final class with no fields, constructors or methods.
 */
package ru.ralvodex.mozen.persistence.marketplace;

public final class Marketplace_discount$Adapter {
}
