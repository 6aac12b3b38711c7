/*
 * When a favorite is tapped, reads the "name" value of the entry at the stored position. It passes
 * that name, with the fragment's context, to the eight HtmlUtils feature-group openers in turn,
 * from one to eight. Each block looks up the context and the name again rather than reusing them,
 * so every opener gets the same name.
 */
package com.media.app.ui;

import android.content.Context;
import android.view.View;

import java.util.Objects;

import toolbox.ui.tools.listener.HtmlUtils;

public final class FavoriteActionListener implements View.OnClickListener {
    public final FavoritesFragment.FavoriteAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Context context = adapter.fragment.getContext();
        Object obj = adapter.items.get(position).get("name");
        // If the "name" key is missing, a NullPointerException is thrown here, before any opener
        // runs. A value that is not a String throws ClassCastException at the cast.
        Objects.requireNonNull(obj);
        HtmlUtils.openFeatureGroupOne(context, (String)obj);
        // The openers run in order, so if one throws, the openers after it are skipped.
        Context context2 = adapter.fragment.getContext();
        Object obj2 = adapter.items.get(position).get("name");
        Objects.requireNonNull(obj2);
        HtmlUtils.openFeatureGroupTwo(context2, (String)obj2);
        Context context3 = adapter.fragment.getContext();
        Object obj3 = adapter.items.get(position).get("name");
        Objects.requireNonNull(obj3);
        HtmlUtils.openFeatureGroupThree(context3, (String)obj3);
        Context context4 = adapter.fragment.getContext();
        Object obj4 = adapter.items.get(position).get("name");
        Objects.requireNonNull(obj4);
        HtmlUtils.openFeatureGroupFour(context4, (String)obj4);
        Context context5 = adapter.fragment.getContext();
        Object obj5 = adapter.items.get(position).get("name");
        Objects.requireNonNull(obj5);
        HtmlUtils.openFeatureGroupFive(context5, (String)obj5);
        Context context6 = adapter.fragment.getContext();
        Object obj6 = adapter.items.get(position).get("name");
        Objects.requireNonNull(obj6);
        HtmlUtils.openFeatureGroupSix(context6, (String)obj6);
        Context context7 = adapter.fragment.getContext();
        Object obj7 = adapter.items.get(position).get("name");
        Objects.requireNonNull(obj7);
        HtmlUtils.openFeatureGroupSeven(context7, (String)obj7);
        Context context8 = adapter.fragment.getContext();
        Object obj8 = adapter.items.get(position).get("name");
        Objects.requireNonNull(obj8);
        HtmlUtils.openFeatureGroupEight(context8, (String)obj8);
    }

    /**
     * The position indexes adapter.items and is fixed when the listener is created.
     */
    public FavoriteActionListener(FavoritesFragment.FavoriteAdapter favoriteAdapter, int i) {
        this.adapter = favoriteAdapter;
        this.position = i;
    }
}
