/*
 * Immutable latitude/longitude pair that Moshi reads and writes through an adapter built from the
 * annotation, with value equality over both doubles.
 */
package ru.ralvodex.mozen.data.network.entities.common;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class CoordinatesNM {
    public final double latitude;
    public final double longitude;

    public CoordinatesNM(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int hashCode() {
        // Folds each double's 64 bits into 32 by XOR of the high and low halves, the same scheme
        // as Double.hashCode, then combines the two with multiplier 31.
        long $ = Double.doubleToLongBits(latitude);
        int result = (int) ($ ^ ($ >>> 32));
        long $2 = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) ($2 ^ ($2 >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CoordinatesNM)) return false;

        CoordinatesNM other = (CoordinatesNM) obj;
        // Double.compare instead of == keeps equals consistent with hashCode: NaN equals NaN,
        // while 0.0 and -0.0 differ.
        if (Double.compare(latitude, other.latitude) != 0) return false;
        if (Double.compare(longitude, other.longitude) != 0) return false;

        return true;
    }

    @Override
    public String toString() {
        return "CoordinatesNM(lat=" + latitude + ", lon=" + longitude + ")";
    }
}
