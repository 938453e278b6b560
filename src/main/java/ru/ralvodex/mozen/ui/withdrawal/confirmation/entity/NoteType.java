/*
 * Fixed notes shown on withdrawal confirmation, each with a text, a highlight flag and an optional
 * link URL.
 */
package ru.ralvodex.mozen.ui.withdrawal.confirmation.entity;

public enum NoteType {

    BANK_ACCOUNT_NOTE("Cрок зачисления —  от 10 минут до 5 рабочих дней \nв зависимости от банка, реквизиты которого вы указали",
            true,
            "https://app.example/blog/withdrawal/"),
    CARD_NOTE("Если ваш вывод не попал на ручное подтверждение парком, вы получите деньги в течение 15 минут",
            false, null);

    public final String text;

    public final boolean highlighted;

    /**
     * Null for CARD_NOTE, so callers must handle a note that has no link.
     */
    public final String linkUrl;

    /**
     * The hightlighted argument is stored in the highlighted field.
     */
    NoteType(String text, boolean hightlighted, String linkUrl) {
        this.text = text;
        this.highlighted = hightlighted;
        this.linkUrl = linkUrl;
    }
}
