/*
 * Turns a two-argument lambda into Epoxy's single-data controller. After setData, buildModels
 * gives the block this controller and the data so it can add models.
 */
package ru.ralvodex.mozen.ui.core.util;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.TypedEpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TypedEpoxyBlockController<T extends java.lang.Object> extends TypedEpoxyController<T> {
    final Function2<EpoxyController, T, Unit> block;

    @Override
    public void buildModels(T data) {
        block.invoke(this, data);
    }

    public TypedEpoxyBlockController(Function2<? super EpoxyController, ? super T, Unit> block) {
        super();
        this.block = (Function2<EpoxyController, T, Unit>) block;
    }
}
