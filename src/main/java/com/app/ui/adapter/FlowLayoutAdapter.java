/*
 * Abstract base holding the list that a flow layout's chips are built from; subclasses build each
 * view for indexes below getCount.
 */
package com.app.ui.adapter;

import android.view.View;

import java.util.List;

/** Builds the child views of an AutoFlowLayout: one view per entry of the list. */
public abstract class FlowLayoutAdapter {
    public final List<?> list;

    public FlowLayoutAdapter(List<?> list) {
        this.list = list;
    }

    /**
     * A null list counts as empty, so no views are requested.
     */
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public abstract View getView(int position);
}
