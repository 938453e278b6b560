/*
 * An empty Toothpick module; NotificationCenterFlow adds the Navigator binding to it during class
 * initialization.
 */
package ru.ralvodex.mozen.notificationcenter.list.routing.di;

import toothpick.config.Module;

public final class NotificationCenterFlowModule extends Module {
}
