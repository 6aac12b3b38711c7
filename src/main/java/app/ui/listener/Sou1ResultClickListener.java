/*
 * Click listener for one row of Sou1Activity's result list: it reads the row's map from item.data
 * at the stored position and starts Ysxq1Activity with that row's name and url as extras.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.Sou1Activity;
import com.ralverel.tool.Ysxq1Activity;

/**
 * Opens the detail screen for one result row, passing its name and url.
 */
public final class Sou1ResultClickListener implements View.OnClickListener {
    public final Sou1Activity.ResultAdapter item;
    public final int position;
    @Override
    public final void onClick(View view) {
        Sou1Activity.ResultAdapter item = this.item;
        int i = position;
        String str = (String) item.data.get(i).get("name");
        // Rows with an empty name do nothing. A null name throws here.
        if (!str.equals("")) {
            Intent intent = new Intent();
            // item.this$0 serves both as the Context for the explicit Intent and as the component
            // that starts it.
            intent.setClass(item.this$0, Ysxq1Activity.class);
            intent.putExtra("name", (String) item.data.get(i).get("name"));
            intent.putExtra("url", (String) item.data.get(i).get("url"));
            item.this$0.startActivity(intent);
        }
    }

    public Sou1ResultClickListener(Sou1Activity.ResultAdapter item, int position) {
        this.item = item;
        this.position = position;
    }
}
