/*
 * SQLDelight transacter for the marketplace package that declares no query accessors of its own.
 */
package ru.ralvodex.mozen.persistence.marketplace;

import com.squareup.sqldelight.Transacter;

public interface Database extends Transacter {

}
