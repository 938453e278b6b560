package ru.ralvodex.mozen.requisite.edit.screen.view;

import ru.ralvodex.mozen.domain.entity.requisite.Requisite;
import ru.ralvodex.mozen.ui.core.entity.IconRes;

/**
 * Contract a requisite edit screen exposes: the requisite being edited, the bank icon to show next
 * to it, and submitting it.
 */
public interface RequisiteForm {
    void setRequisite(Requisite requisite);
    void setBankIcon(IconRes bankIcon);

    /**
     * Validates the fields: shows each field's first error, or hands the fields to the submit listener.
     */
    void submit();
}
