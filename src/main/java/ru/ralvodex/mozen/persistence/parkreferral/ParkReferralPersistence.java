/*
 * Contract for park referrals: bulk save a list, and observe a single referral looked up by park
 * INN.
 */
package ru.ralvodex.mozen.persistence.parkreferral;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface ParkReferralPersistence {
  void saveAll(List<Park_referral> list);

  Flow<Park_referral> getByParkInn(String parkInn);
}
