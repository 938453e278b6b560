package ru.ralvodex.mozen.requisite.edit.screen

import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * Screen with input form for editing or adding requisite.
 * @param mode for what type of requisite the form to be created. Also contains requisiteId if the
 * form to be used to edit the requisite with particular id, not just adding arbitrary one
 *
 */
@Parcelize
data class EditRequisiteKey(val mode: Mode) : ScreenKey() {

    override fun createController(): Controller =
        EditRequisiteController()

    sealed class Mode : Parcelable {
        // Only the Edit variants implement this, so code can read requisiteId from either edit
        // mode without knowing whether it is a card or an account.
        interface RequisiteEdit {
            val requisiteId: String
        }

        sealed class Card : Mode() {
            @Parcelize
            data class Edit(override val requisiteId: String) : Card(),
                RequisiteEdit

            /**
             * Add carries no id, so one object is enough.
             */
            @Parcelize
            object Add : Card()
        }

        sealed class BankAccount : Mode() {
            @Parcelize
            data class Edit (override val requisiteId: String) : BankAccount(), RequisiteEdit

            @Parcelize
            object Add : BankAccount()
        }
    }

}
