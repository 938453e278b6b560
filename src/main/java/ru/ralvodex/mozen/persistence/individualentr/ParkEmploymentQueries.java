package ru.ralvodex.mozen.persistence.individualentr;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface ParkEmploymentQueries extends Transacter {


    Query<Park_employment> get_all();

    /**
     * Takes the row's id, park name, employment type and aggregator id, in that order.
     */
    void insert(String id, String parkName, String employmentType, String idAggregator);

    void deleteAll();
}
