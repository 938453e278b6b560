package ru.ralvodex.mozen.data.storage.firebase;

import ru.ralvodex.mozen.data.storage.entities.AppBlockData;
import ru.ralvodex.mozen.data.storage.entities.storage.ParkConfig;

/**
 * Implemented by RemoteConfigImpl, built from two persistences and Moshi.
 */
public interface RemoteConfig {
    AppBlockData loadAppBlockData();

    ParkConfig loadParkConfig(String parkId);

    /**
     * Whether the fuel card goes before the park balances in the combined list.
     */
    boolean isFuelCardFirst();

    /**
     * A Firebase Remote Config value by key, e.g. isAlfaBannerVisible.
     */
    String getString(String key);

    /**
     * Whether the news (ads) push subscription is offered in the account settings.
     */
    boolean isAdsEnabled();
}
