package ru.ralvodex.mozen.persistence.profile;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import org.threeten.bp.LocalDate;

public interface UserProfileQueries extends Transacter {

    /**
     * Stores one profile row; registrationDate is a LocalDate, so a time of day is not kept.
     */
    void insertProfile(String phone,
                       String name,
                       String referralId,
                       LocalDate registrationDate);

    void delete();

    /**
     * Returns a Query that must be run by the caller; no rows are read until then.
     */
    Query<User_profile> selectProfile();
}
