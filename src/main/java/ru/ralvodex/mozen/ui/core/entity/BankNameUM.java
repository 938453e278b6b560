package ru.ralvodex.mozen.ui.core.entity;

import ru.ralvodex.mozen.R;

/**
 * Banks with their logo icons
 */
public enum BankNameUM {

    Alfa(new IconRes(R.drawable.img_alpha_bank_32dp, null)),
    Sberbank(new IconRes(R.drawable.img_sberbank_32dp, null)),
    Raiffeisen(new IconRes(R.drawable.img_raiffeisen_bank_32dp, null)),
    Vtb(new IconRes(R.drawable.img_vtb24_bank_32dp, null)),
    Tinkoff(new IconRes(R.drawable.img_tinkoff_bank_32dp, null)),
    /**
     * Unknown has no logo, so code reading icon must handle null for this constant.
     */
    Unknown(null);

    /**
     * Logo icon of the bank, null for [Unknown]
     */
    public final IconRes icon;

    /**
     * Constructor to Initialise [BankNameUM] with respective Icon
     * @param icon Define Icon
     */
    BankNameUM(IconRes icon) {
        // The icon is fixed per constant and never changes after the enum is initialised.
        this.icon = icon;
    }
}
