/*
 * An empty Toothpick module for the park referral details flow, with no bindings.
 */
package ru.ralvodex.mozen.parkreferral.details.routing.di;

import toothpick.config.Module;

public final class ParkReferralDetailsFlowModule extends Module {
}
