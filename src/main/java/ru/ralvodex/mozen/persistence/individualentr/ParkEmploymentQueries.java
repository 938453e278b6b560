package ru.ralvodex.mozen.persistence.individualentr;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface ParkEmploymentQueries extends Transacter {


    Query selectAll();

    /**
     * Takes the row's id, employerName, ogrnip and address, in that order.
     */
    void insert(String id, String employerName, String ogrnip, String address);

    void deleteAll();
}
