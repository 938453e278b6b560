/*
 * Builds a bottom sheet with two rows, a user agreement and a data processing agreement; each tap
 * reads a URL from string resources, opens it in a custom tab and closes the sheet.
 */
package ru.ralvodex.mozen.auth.phone.input.screen.view

import android.content.Context
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.BottomSheetEpoxyDialog
import ru.ralvodex.mozen.ui.core.epoxy.TextItemModel_
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.util.UrlOpener

class PrivacyPolicyDialogController(
    private val urlOpener: UrlOpener,
    private val context: Context
) : BottomSheetEpoxyDialog.DialogEpoxyController() {

    override fun buildModels() {
        // The ids "user" and "policy" must stay distinct, since Epoxy uses them to tell the two
        // rows apart.
        TextItemModel_()
            .id("user")
            .text("Пользовательское соглашение")
            .rightIcon(R.drawable.ic_chevron_right_24dp)
            .rightIconTintTechnical()
            .style(TextStyle.Body1)
            .height(48)
            .onClick {
                val licenseUrl = context.getString(R.string.mobile_app_license_url)
                urlOpener.openCustomTab(licenseUrl)
                // Closes the sheet once the link has been handed to the opener.
                dismissBottomSheetDialog()

            }
            .also { add(it) }

        TextItemModel_()
            .id("policy")
            .text("Соглашение на обработку данных")
            .rightIcon(R.drawable.ic_chevron_right_24dp)
            .rightIconTintTechnical()
            .style(TextStyle.Body1)
            .height(48)
            .onClick {
                // Same flow as the first row, but with the privacy policy URL resource.
                val licenseUrl = context.getString(R.string.mobile_privacy_policy_url)
                urlOpener.openCustomTab(licenseUrl)
                dismissBottomSheetDialog()
            }
            .also { add(it) }
    }
}
