package ru.ralvodex.mozen.domain.serverconfig;

import ru.ralvodex.mozen.domain.entity.serverconfig.ServerConfig;

/**
 * The server the app talks to, chosen by id in the app preferences.
 */
public interface ServerConfiguration {
    ServerConfig getActiveServer();

    void initDefaults();
}
