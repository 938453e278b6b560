package ru.ralvodex.mozen.requisite.edit.screen.view;

import ru.ralvodex.mozen.domain.entity.requisite.Requisite;
import ru.ralvodex.mozen.ui.core.entity.IconRes;

/**
 * Contract a requisite edit screen exposes: the requisite being edited, the bank icon to show next
 * to it, and closing itself.
 */
public interface RequisiteForm {
    void setRequisite(Requisite requisite);
    void setBankIcon(IconRes bankIcon);

    /**
     * Closes the form; callers should not push further state into it afterwards.
     */
    void dismiss();
}
