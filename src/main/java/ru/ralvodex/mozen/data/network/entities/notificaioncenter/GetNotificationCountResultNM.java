/*
 * Immutable Moshi-mapped holder of a single integer count, with value equality and a readable
 * toString.
 */
package ru.ralvodex.mozen.data.network.entities.notificaioncenter;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class GetNotificationCountResultNM {
    public final int count;

    public GetNotificationCountResultNM(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "GetNotificationCountResultNM(count=" + count + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GetNotificationCountResultNM)) return false;

        GetNotificationCountResultNM other = (GetNotificationCountResultNM) obj;
        if (count != other.count) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The count itself serves as the hash, so equal counts always hash alike and different
        // counts never collide.
        return count;
    }
}
