/*
 * SQLDelight transacter that exposes the park referral query set.
 */
package ru.ralvodex.mozen.persistence.parkreferral;

import com.squareup.sqldelight.Transacter;

public interface Database extends Transacter {
    ParkReferralQueries getReferralQueries();
}
