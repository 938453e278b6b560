/*
 * Adapts a three-argument lambda to Epoxy's two-data controller. When Epoxy rebuilds models after
 * setData, buildModels passes this controller and both data values to the block, which adds the
 * models.
 */
package ru.ralvodex.mozen.ui.core.util;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.Typed2EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class Typed2EpoxyBlockController<T extends java.lang.Object, V extends java.lang.Object> extends Typed2EpoxyController<T, V> {
    final Function3<EpoxyController, T, V, Unit> block;

    @Override
    public void buildModels(T data1, V data2) {
        block.invoke(this, data1, data2);
    }

    public Typed2EpoxyBlockController(Function3<? super EpoxyController, ? super T, ? super V, Unit> block) {
        super();
        this.block = (Function3<EpoxyController, T, V, Unit>) block;
    }
}
