/*
 * Holds shared threetenbp formatters for the UI as static fields, most of them fixed to the
 * Russian locale, plus two holder objects created once at class load. The day-month-year-time
 * holder joins its three formatters into an operation label and decides whether to show the year
 * by checking the current clock.
 */
package ru.ralvodex.mozen.ui.core;

import java.util.Locale;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;

public abstract class DateTimeFormattersKt {
    /**
     * Built without an explicit locale, so the default one applies; its pattern has only numbers,
     * so month 3 of a year ending in 25 prints 03/25.
     */
    public static final DateTimeFormatter monthYearFormatter = new DateTimeFormatterBuilder().appendPattern("MM/yy").toFormatter();
    static {
        DateTimeFormatter.ofPattern("dd.MM.yy", new Locale("ru"));
        DateTimeFormatter.ofPattern("MMMM, yyyy", new Locale("ru"));
        DateTimeFormatter.ofPattern("d MMMM", new Locale("ru"));
    }
    public static final DateTimeFormatter minuteSecondFormatter = DateTimeFormatter.ofPattern("mm:ss", new Locale("ru"));

    public static final DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm", new Locale("ru"));
    static {
        DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm", new Locale("ru"));
    }
    public static final DateTimeFormatter shortDateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm", new Locale("ru"));
    static {
        DateTimeFormatter.ofPattern("dd MMMM yyyy", new Locale("ru"));
    }
    /**
     * The escaped character is not a pattern letter, so it is printed as is between the day-month
     * part and the time.
     */
    public static final DateTimeFormatter fullDateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM \u0432 HH:mm", new Locale("ru"));

    public static final UiDateMonthYearFormatter yearAndNowHolder = new UiDateMonthYearFormatter();
    public static final UiDateDayMonthYearTimeFormatter dateAndTimeFormatsHolder = new UiDateDayMonthYearTimeFormatter();

    public static final class UiDateDayMonthYearTimeFormatter {
        final public DateTimeFormatter yearFormatter = DateTimeFormatter.ofPattern("yyyy", new Locale("ru"));
        final public DateTimeFormatter dayMonthFormatter = DateTimeFormatter.ofPattern("d MMMM", new Locale("ru"));
        final public DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm", new Locale("ru"));

        /** An operation's date as its list row shows it: "5 декабря, 14:30", with the year when it is not this year's. */
        public String formatOperationDate(LocalDateTime dateTime) {
            String day = dayMonthFormatter.format(dateTime);
            // The year is shown only when it differs from the current year, which is read from the
            // system clock on each call.
            if (dateTime.getYear() != LocalDateTime.now().getYear()) day = day + " " + yearFormatter.format(dateTime);
            return day + ", " + timeFormatter.format(dateTime);
        }
    }

    public static final class UiDateMonthYearFormatter {
        final public DateTimeFormatter yearFormatter = DateTimeFormatter.ofPattern("yyyy", new Locale("ru"));
        /**
         * Set once when the holder is constructed; for the static instance that is class
         * initialization.
         */
        final public LocalDateTime currentDateTime = LocalDateTime.now();
    }


}
