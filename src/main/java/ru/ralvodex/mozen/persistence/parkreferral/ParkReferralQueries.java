package ru.ralvodex.mozen.persistence.parkreferral;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import java.util.List;

import ru.ralvodex.mozen.domain.entity.balance.AggregatorType;

public interface ParkReferralQueries extends Transacter {

    Query<Long> count();

    /**
     * The park ids list and the aggregator type are stored through the table adapter.
     */
    void insert(String id, String parkInn, String parkName, String title, String descriptionShort,
            String descriptionFull, String button, String link,
            List<String> parkIds, AggregatorType aggregatorType);

    /**
     * Looks up the referrals of one park by its INN.
     */
    Query<Park_referral> get_by_park_inn(String parkInn);
    Query<Park_referral> selectAll();

    void deleteAll();
    Query<Park_referral> get(String id);
}
