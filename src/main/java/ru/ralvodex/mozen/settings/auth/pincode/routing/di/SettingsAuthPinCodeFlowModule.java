package ru.ralvodex.mozen.settings.auth.pincode.routing.di;

import toothpick.config.Module;

/**
 * Module of the PIN change flow, written from its caller (SettingsAuthPinCodeFlow); the flow adds
 * its navigator binding.
 */
public final class SettingsAuthPinCodeFlowModule extends Module {
}
