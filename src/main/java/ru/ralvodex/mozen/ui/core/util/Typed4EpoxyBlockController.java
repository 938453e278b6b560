/*
 * Wraps a five-argument lambda as Epoxy's four-data controller. buildModels forwards this
 * controller and data1 through data4, in order, to the block, which adds the models. The block is
 * set at construction and, being final, is never replaced.
 */
package ru.ralvodex.mozen.ui.core.util;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.Typed4EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class Typed4EpoxyBlockController<T extends java.lang.Object, V extends java.lang.Object, M extends java.lang.Object, Q extends java.lang.Object> extends Typed4EpoxyController<T, V, M, Q> {
    final Function5<EpoxyController, T, V, M, Q, Unit> block;

    @Override
    public void buildModels(T data1, V data2, M data3, Q data4) {
        block.invoke(this, data1, data2, data3, data4);
    }

    public Typed4EpoxyBlockController(Function5<? super EpoxyController, ? super T, ? super V, ? super M, ? super Q, Unit> block) {
        super();
        this.block = (Function5<EpoxyController, T, V, M, Q, Unit>) block;
    }
}
