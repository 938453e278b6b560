/*
 * Maps a domain BankName to BankNameUM by looking up a case number for the constant's ordinal in
 * the WhenMappings table and switching on it. Null and any constant without a case give Unknown.
 */
package ru.ralvodex.mozen.ui.core.mapper;

import ru.ralvodex.mozen.domain.entity.requisite.BankName;
import ru.ralvodex.mozen.ui.core.entity.BankNameUM;

public abstract class BankNameMappersKt {
    public static final BankNameUM toBankNameUM(BankName bankName) {
        BankNameUM result;
        // Null short-circuits to -1 before ordinal() is read, so it falls to default. An ordinal
        // of 5 or more finds 0 in the table, which also lands on Unknown.
        switch (bankName == null ? -1 : WhenMappings.$SwitchMap$ru$ralvodex$mozen$domain$entity$requisite$BankName[bankName.ordinal()]) {
            case 1:
                result = BankNameUM.Alfa;
                break;
            case 2:
                result = BankNameUM.Sberbank;
                break;
            case 3:
                result = BankNameUM.Raiffeisen;
                break;
            case 4:
                result = BankNameUM.Vtb;
                break;
            case 5:
                result = BankNameUM.Tinkoff;
                break;
            default:
                result = BankNameUM.Unknown;
        }
        return result;
    }

    public abstract static class WhenMappings {
        public static final int[] $SwitchMap$ru$ralvodex$mozen$domain$entity$requisite$BankName;

        static {
            // Sized to every BankName constant, but only indexes 0 to 4 get case numbers 1 to 5.
            // For example, ordinal 2 gets case 3, which is Raiffeisen.
            int[] iArr = new int[BankName.values().length];
            iArr[0] = 1;
            iArr[1] = 2;
            iArr[2] = 3;
            iArr[3] = 4;
            iArr[4] = 5;
            $SwitchMap$ru$ralvodex$mozen$domain$entity$requisite$BankName = iArr;
        }
    }
}
