/*
 * Holds color constants for the park referral description as packed int values. Each is parsed
 * once from a hex string when the class is initialized.
 */
package ru.ralvodex.mozen.parkreferral.core;

import android.graphics.Color;

public abstract class ParkReferralDescriptionKt {
    public static final int yellowColor = Color.parseColor("#FFE33D");
    public static final int slateColor = Color.parseColor("#333F43");
    public static final int greenColor = Color.parseColor("#289E1F");
    public static final int purpleColor = Color.parseColor("#54008C");
    public static final int charcoalColor = Color.parseColor("#2A2D32");
    public static final int peachColor = Color.parseColor("#FFE5D8");
    public static final int lavenderColor = Color.parseColor("#D0D5FF");
    /**
     * Color.parseColor reads eight-digit strings as alpha followed by RGB, so these two colors
     * carry transparency.
     */
    public static final int translucentWhiteColor = Color.parseColor("#8CFFFFFF");
    public static final int translucentNavyColor = Color.parseColor("#7310151D");

}
