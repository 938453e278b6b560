/*
 * Shows the fuel payment status screen for one order. The screen stacks eight full-screen step
 * views and a white progress overlay in one frame. The order id from the screen key is bound as
 * Params for injection. ControllerUi observes the view model's state: it hides every layer, shows
 * the one matching the payment state and logs an analytics event for that step, while a Cancelled
 * state instead asks the view model to go back. Alongside this, a loop on the root polls
 * fetchPaymentStatus each second for as long as the state is InProgress.
 */
package ru.ralvodex.mozen.ui.gas.payment.status.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.launchWhileAttached
import com.github.brarotia.meowflux.connect.observe
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.key
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEventWithParams
import ru.ralvodex.mozen.ui.core.MozenProgressBar
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui.FuelPaymentFailControllerUi
import ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui.FuelPaymentGasFuelingControllerUi
import ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui.FuelPaymentGasStartingControllerUi
import ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui.FuelPaymentInsertPistolControllerUi
import ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui.FuelPaymentPetrolFuelingControllerUi
import ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui.FuelPaymentPetrolStartingControllerUi
import ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui.FuelPaymentSuccessControllerUi
import ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui.FuelPaymentWaitPersonalControllerUi
import ru.ralvodex.mozen.ui.gas.payment.status.screen.entity.FuelPaymentStateUM
import ru.ralvodex.mozen.ui.gas.payment.status.screen.entity.Params
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.frameLayout
import toothpick.config.Module

class FuelPaymentStatusController : ViewDslController<FuelPaymentStatusViewModel>() {
    override val viewModelClass = FuelPaymentStatusViewModel::class
    override val uiClass: KClass<out Ui> = ControllerUi::class

    override val screenName: String = "FuelPaymentStatus"

    /**
     * Adds bindings to this screen's injection module: the order id taken from the screen key is
     * wrapped in Params and bound as a ready-made instance, so anything that injects Params from
     * this module gets this same order.
     */
    override val additionalBindings = object : ToothpickModuleBindings {
        override fun configure(module: Module) {
            val arguments = key<FuelPaymentStatusKey>()

            module.bind(Params::class.java).toInstance(Params(
                orderId = arguments.orderId
            ))
        }
    }

    /**
     * Builds the whole view tree once, at construction, and creates every step layer eagerly; the
     * init block then drives which layer is visible and runs the polling loop.
     */
    class ControllerUi @Inject constructor(
        @ForegroundActivityContext
        override val ctx: Context,
        viewModel: FuelPaymentStatusViewModel,
        private val analytics: AnalyticsLogger
    ) : Ui {
        /**
         * A full-screen white overlay with a centred spinner, shown for the Initial state; its
         * opaque background hides any layer beneath it.
         */
        val progressContainer = frameLayout {
            setBackgroundResource(R.color.white)

            addView(
                MozenProgressBar(ctx).apply {
                    id = View.NO_ID
                },
                FrameLayout.LayoutParams(
                    WRAP_CONTENT,
                    WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            )
        }

        /**
         * One sub-UI per payment step, each given the same view model; their roots become the
         * stacked layers of root below.
         */
        val petrolStartingUi = FuelPaymentPetrolStartingControllerUi(ctx, viewModel)
        val gasStartingUi = FuelPaymentGasStartingControllerUi(ctx, viewModel)
        val insertPistolUi = FuelPaymentInsertPistolControllerUi(ctx, viewModel)
        val waitPersonalUi = FuelPaymentWaitPersonalControllerUi(ctx, viewModel)
        val petrolFuelingUi = FuelPaymentPetrolFuelingControllerUi(ctx, viewModel)
        val gasFuelingUi = FuelPaymentGasFuelingControllerUi(ctx, viewModel)
        val successUi = FuelPaymentSuccessControllerUi(ctx, viewModel)
        val failUi = FuelPaymentFailControllerUi(ctx, viewModel)

        /**
         * Every layer fills the frame and sits in the same place, so the layer on screen is chosen
         * by visibility alone. Order decides drawing: later children draw over earlier ones.
         */
        override val root = frameLayout {
            // Keeps the display awake while this view is shown, so the device does not sleep
            // during the payment.
            keepScreenOn = true

            addView(
                petrolStartingUi.root,
                FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    .apply {
                        // With MATCH_PARENT in both directions, gravity has no visible effect here
                        // or on any of the layers below.
                        gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                    }
            )
            addView(
                gasStartingUi.root,
                FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    .apply {
                        gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                    }
            )
            addView(
                insertPistolUi.root,
                FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    .apply {
                        gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                    }
            )
            addView(
                waitPersonalUi.root,
                FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    .apply {
                        gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                    }
            )
            addView(
                petrolFuelingUi.root,
                FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    .apply {
                        gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                    }
            )
            addView(
                gasFuelingUi.root,
                FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    .apply {
                        gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                    }
            )
            addView(
                successUi.root,
                FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    .apply {
                        gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                    }
            )
            addView(
                failUi.root,
                FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    .apply {
                        gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                    }
            )
            // Added last, so it draws above all step layers; until the first state hides the
            // others, its white background is what the user sees.
            addView(
                progressContainer,
                FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    .apply {
                        gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                    }
            )
        }

        init {
            // The block is keyed on paymentState through diff and reads orderId from the same
            // state, for use in the analytics events.
            viewModel.stateFlow.observe(root) {
                diff(FuelPaymentStatusViewModel.State::paymentState) { state ->
                    val paymentState = state.paymentState
                    val orderId = state.orderId

                    // Uses GONE rather than INVISIBLE, so hidden layers are neither drawn nor laid
                    // out.
                    fun applyChanges(view: View, showed: Boolean) {
                        view.setVisibility(if (showed) View.VISIBLE else View.GONE)
                    }

                    // A cancelled payment keeps the current screen visible
                    if (paymentState is FuelPaymentStateUM.Cancelled) {
                        // noop
                    } else {
                        // Hiding every layer first lets the when below show exactly one. Reversing
                        // the order would hide the layer just shown. For example, moving from
                        // PetrolInitial to PetrolUserAction hides petrolStartingUi here, and then
                        // insertPistolUi is shown.
                        applyChanges(petrolStartingUi.root, false)
                        applyChanges(gasStartingUi.root, false)
                        applyChanges(insertPistolUi.root, false)
                        applyChanges(waitPersonalUi.root, false)
                        applyChanges(petrolFuelingUi.root, false)
                        applyChanges(gasFuelingUi.root, false)
                        applyChanges(successUi.root, false)
                        applyChanges(failUi.root, false)
                        applyChanges(progressContainer, false)
                    }

                    // Maps each payment state to one layer and one analytics event that carries
                    // the order id; an event is logged each time this block runs for that state. A
                    // state that matches no branch leaves every layer hidden.
                    when (paymentState) {
                        is FuelPaymentStateUM.InProgress.Initial -> {
                            // Initial shows only the spinner overlay and logs no event.
                            applyChanges(progressContainer, true)
                        }
                        is FuelPaymentStateUM.InProgress.PetrolInitial -> {
                            applyChanges(petrolStartingUi.root, true)
                            analytics.logEventWithParams(
                                "FuelPayment_Initial_Showed",
                                "orderId" to orderId
                            )
                        }
                        is FuelPaymentStateUM.InProgress.PetrolUserAction -> {
                            // On the petrol path, the user-action step shows the insert-pistol
                            // layer.
                            applyChanges(insertPistolUi.root, true)
                            analytics.logEventWithParams(
                                "FuelPayment_InsertPistol_Showed",
                                "orderId" to orderId
                            )
                        }
                        is FuelPaymentStateUM.InProgress.GasInitial -> {
                            applyChanges(gasStartingUi.root, true)
                            // Gas steps log under the Propane event names, while petrol steps use
                            // the plain names.
                            analytics.logEventWithParams(
                                "FuelPayment_PropaneInitial_Showed",
                                "orderId" to orderId
                            )
                        }
                        is FuelPaymentStateUM.InProgress.GasUserAction -> {
                            // On the gas path, the user-action step shows waitPersonalUi rather
                            // than the insert-pistol layer.
                            applyChanges(waitPersonalUi.root, true)
                            analytics.logEventWithParams(
                                "FuelPayment_WaitPersonal_Showed",
                                "orderId" to orderId
                            )
                        }
                        is FuelPaymentStateUM.InProgress.PetrolFueling -> {
                            applyChanges(petrolFuelingUi.root, true)
                            analytics.logEventWithParams(
                                "FuelPayment_Fueling_Showed",
                                "orderId" to orderId
                            )
                        }
                        is FuelPaymentStateUM.InProgress.GasFueling -> {
                            applyChanges(gasFuelingUi.root, true)
                            analytics.logEventWithParams(
                                "FuelPayment_PropaneFueling_Showed",
                                "orderId" to orderId
                            )
                        }
                        is FuelPaymentStateUM.Success -> {
                            applyChanges(successUi.root, true)
                            analytics.logEventWithParams(
                                "FuelPayment_Success_Showed",
                                "orderId" to orderId
                            )
                        }
                        is FuelPaymentStateUM.Fail -> {
                            applyChanges(failUi.root, true)
                            // Fail also logs the message carried by the state, alongside the order
                            // id.
                            analytics.logEventWithParams(
                                "FuelPayment_Fail_Showed",
                                "orderId" to orderId,
                                "message" to paymentState.message
                            )
                        }
                        is FuelPaymentStateUM.Cancelled -> {
                            // Cancelled shows no layer; it asks the view model to go back first
                            // and then logs the event.
                            viewModel.onBackPressed()
                            analytics.logEventWithParams(
                                "FuelPayment_Cancelled_Showed",
                                "orderId" to orderId
                            )
                        }
                    }
                }
            }

            // Polls the payment status once a second while it is in progress
            root.launchWhileAttached {
                // first() takes a fresh state value on every pass, so each check sees the latest
                // state. For example, if a fetch moves the state to Success, the loop still waits
                // the full 1000 ms, then checks once more and exits. If the state is not
                // InProgress when the loop starts, no fetch runs at all.
                while (viewModel.stateFlow.first().paymentState is FuelPaymentStateUM.InProgress) {
                    // The loop only asks for a fetch; any state change that results reaches the
                    // layers through the observer above, not through this loop.
                    viewModel.fetchPaymentStatus()
                    delay(1000)
                }
            }
        }
    }
}
