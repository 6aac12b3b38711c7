/*
 * Opens the more-options entry at the stored position in BrowserActivity, passing the value under
 * the 网址 key as an extra with that same key.
 */
package com.media.app.ui;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.BrowserActivity;

public final class LinkOpenListener implements View.OnClickListener{

    public final JsonLoadCallback host;
    public final int position;

    @Override
    public final void onClick(View v) {
        // An empty value starts nothing. The value is later cast to String, so it must be one.
        if (host.fragment.moreOptions.get(position).get("网址").toString().length() != 0) {
                Intent intent = new Intent();
                intent.putExtra("网址", (String) host.fragment.moreOptions.get(position).get("网址"));
                intent.setClass(host.fragment.getContext(), BrowserActivity.class);
                host.fragment.startActivity(intent);
            }
    }

    public LinkOpenListener(JsonLoadCallback outer, int pos){
        host=outer;
        position=pos;
    }
}
