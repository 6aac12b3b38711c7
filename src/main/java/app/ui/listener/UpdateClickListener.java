package app.ui.listener;

import android.view.View;

import com.mantou.app.R;
import com.ralverel.tool.MainActivity;

import java.util.Objects;

import common.HttpClientHelper.Downloader.TextBuilder;
import toolbox.ui.tools.listener.HtmlUtils;

public final class UpdateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        HtmlUtils.prepareUpdate(activity);
        TextBuilder request = TextBuilder.create(activity, activity.getString(R.string.更新日志));
        request.setHeader("Charset", "UTF-8");
        request.listener = new PatternProvider(activity, view);
        request.execute();
    }
}
