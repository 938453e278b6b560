/*
 * SQLDelight transacter that also hands out the park employment query set.
 */
package ru.ralvodex.mozen.persistence.individualentr;

import com.squareup.sqldelight.Transacter;

public interface Database extends Transacter {

    ParkEmploymentQueries getParkEmploymentQueries();
}
