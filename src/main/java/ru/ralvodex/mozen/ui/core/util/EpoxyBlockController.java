/*
 * Lets a caller build an Epoxy controller from a lambda: buildModels hands the controller itself
 * to the stored block, which adds models to it.
 */
package ru.ralvodex.mozen.ui.core.util;

import com.airbnb.epoxy.EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EpoxyBlockController extends EpoxyController {
    final Function1<EpoxyController, Unit> block;

    @Override
    public void buildModels() {
        block.invoke(this);
    }

    public EpoxyBlockController(Function1<? super EpoxyController, Unit> block) {
        super();
        this.block = (Function1<EpoxyController, Unit>) block;
    }
}
