/*
 * Holds two fixed server configurations and selects production as both the default and the active
 * one.
 */
package ru.ralvodex.mozen.domain.serverconfig;

import org.jetbrains.annotations.NotNull;

import ru.ralvodex.mozen.domain.entity.serverconfig.ServerConfig;

public abstract class ServerConfigurationImplKt {
  @NotNull
  public static final ServerConfig devServer = new ServerConfig("dev", "https://dev.backend.example", "https://dev.backend.example/api", "Development server", "DEV_APP_ID_PLACEHOLDER");
  @NotNull
  public static final ServerConfig productionServer = new ServerConfig("production", "https://prod.backend.example", "https://prod.backend.example/api", "Production server", "PRODUCTION_APP_ID_PLACEHOLDER");

  @NotNull
  public static final ServerConfig defaultServer = productionServer;

  /**
   * defaultServer and activeServer refer to the same productionServer object. Being static final,
   * neither can be reassigned, and nothing in this file selects devServer.
   */
  @NotNull
  public static final ServerConfig activeServer = productionServer;
}
