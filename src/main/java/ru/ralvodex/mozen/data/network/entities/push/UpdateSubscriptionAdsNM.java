/*
 * Immutable Moshi-mapped body carrying one boolean flag for the ads subscription, compared by that
 * flag alone.
 */
package ru.ralvodex.mozen.data.network.entities.push;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class UpdateSubscriptionAdsNM {
    public final boolean adsSubscribe;

    public UpdateSubscriptionAdsNM(boolean adsSubscribe) {
        this.adsSubscribe = adsSubscribe;
    }

    @Override
    public int hashCode() {
        // Returns the same two constants as Boolean.hashCode, so an instance hashes exactly like
        // its boxed flag.
        return (adsSubscribe) ? 1231 : 1237;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UpdateSubscriptionAdsNM)) return false;

        UpdateSubscriptionAdsNM other = (UpdateSubscriptionAdsNM) obj;
        if (adsSubscribe != other.adsSubscribe) return false;

        return true;
    }

    @Override
    public String toString() {
        return "UpdateSubscriptionAdsNM(adsSubscribe=" + adsSubscribe + ")";
    }
}
