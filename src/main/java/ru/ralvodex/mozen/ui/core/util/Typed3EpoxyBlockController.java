/*
 * Adapts a four-argument lambda to Epoxy's three-data controller. Each model build passes this
 * controller and the three data values to the stored block. The constructor's unchecked cast only
 * narrows the static type of the block.
 */
package ru.ralvodex.mozen.ui.core.util;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.Typed3EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class Typed3EpoxyBlockController<T extends java.lang.Object, V extends java.lang.Object, M extends java.lang.Object> extends Typed3EpoxyController<T, V, M> {
    final Function4<EpoxyController, T, V, M, Unit> block;

    @Override
    public void buildModels(T data1, V data2, M data3) {
        block.invoke(this, data1, data2, data3);
    }

    public Typed3EpoxyBlockController(Function4<? super EpoxyController, ? super T, ? super V, ? super M, Unit> block) {
        super();
        this.block = (Function4<EpoxyController, T, V, M, Unit>) block;
    }
}
