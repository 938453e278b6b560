/*
 * Exposes the user profile queries and, through Transacter, transaction methods.
 */
package ru.ralvodex.mozen.persistence.profile;

import com.squareup.sqldelight.Transacter;

public interface Database extends Transacter {

    UserProfileQueries getUserProfileQueries();
}
