/*
 * Maps an icon name to an Icon; any unmatched name gives Unknown.
 */
package ru.ralvodex.mozen.repository.datamappers.common

import ru.ralvodex.mozen.domain.entity.common.Icon

internal fun String.toIcon(): Icon {
    // Matching is case-sensitive; "wait" and "icon_pending" both give Wait, and "bank" and
    // "icon_processing" both give Bank.
    return when (this) {
        "bank" -> Icon.Bank
        "wait" -> Icon.Wait
        "icon_pending" -> Icon.Wait
        "icon_rejected" -> Icon.Rejected
        "icon_processing" -> Icon.Bank
        else -> Icon.Unknown
    }
}
