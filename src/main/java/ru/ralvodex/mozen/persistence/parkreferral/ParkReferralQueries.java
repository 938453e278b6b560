package ru.ralvodex.mozen.persistence.parkreferral;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.List;

import ru.ralvodex.mozen.domain.entity.balance.AggregatorType;

public interface ParkReferralQueries extends Transacter {

    Query selectCurrent();

    /**
     * The dates are plain strings, and aggregators is a raw List that is passed on as given.
     */
    void insert(String partnerUid, String title, String code, String description, String startDate,
            String endDate, String headerPicUrl, String onboardingPicUrl,
            List aggregators, AggregatorType aggregatorType);

    /**
     * Looks up a referral by its code.
     */
    Query selectByCode(String code);
    Query selectAll();

    void deleteAll();
    Query get(String code);
}
