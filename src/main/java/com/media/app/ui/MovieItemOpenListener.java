/*
 * Handles a tap on an item chip. The name at the stored position in the fragment's names array is
 * passed in turn to eight HtmlUtils handlers along with the view's context. Two fixed names then
 * start their own activities.
 */
package com.media.app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralverel.tool.Mhys1Activity;
import com.ralverel.tool.Sou1Activity;

import toolbox.ui.tools.listener.HtmlUtils;

public final class MovieItemOpenListener implements View.OnClickListener{

    public final ItemChipAdapter host;
    public final int position;
    @Override
    public final void onClick(View v) {
        ItemChipAdapter host1=host;
        int position1=position;
        // All eight handlers get the same context and name, in this order, before any activity is
        // started here.
        HtmlUtils.processItem1(v.getContext(),host1.fragment.names[position1]);
        HtmlUtils.processItem2(v.getContext(),host1.fragment.names[position1]);
        HtmlUtils.processItem3(v.getContext(),host1.fragment.names[position1]);
        HtmlUtils.processItem4(v.getContext(),host1.fragment.names[position1]);
        HtmlUtils.processItem5(v.getContext(),host1.fragment.names[position1]);
        HtmlUtils.processItem6(v.getContext(),host1.fragment.names[position1]);
        HtmlUtils.processItem7(v.getContext(),host1.fragment.names[position1]);
        HtmlUtils.processItem8(v.getContext(),host1.fragment.names[position1]);
        Context pview = v.getContext();
        String itemname= host1.fragment.names[position1];
        // Only these two names start an activity from this listener; other names get just the
        // handler calls above.
        if (itemname.equals("馒头宝影视②")) {
            Intent i = new Intent();
            i.setClass(pview, Mhys1Activity.class);
            pview.startActivity(i);
        }
        if (itemname.equals("影视搜索")) {
            Intent i = new Intent();
            i.setClass(pview, Sou1Activity.class);
            pview.startActivity(i);
        }
    }

    public MovieItemOpenListener(ItemChipAdapter thiz, int pos){
        host=thiz;
        position=pos;
    }
}
