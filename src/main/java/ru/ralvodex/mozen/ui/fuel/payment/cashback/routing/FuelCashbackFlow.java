/*
 * Declares the cashback flow's single event, a shared CashbackRead instance, and the navigator
 * type that takes these events and yields a Unit result.
 */
package ru.ralvodex.mozen.ui.fuel.payment.cashback.routing;

import kotlin.Unit;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;

public interface FuelCashbackFlow {
    abstract class Event {
        public static final class CashbackRead extends Event {
            public static final CashbackRead instance = new CashbackRead();
        }
    }

    interface Navigator extends ScreenNavigator<Event, Unit, NavigatorResult<? extends Unit>> {}
}
