/*
 * Handles the remote configuration response for Page3Fragment. The JSON text is parsed into the
 * fragment's params, the list of extra options is pulled out of it, and each option's name becomes
 * a chip in the fragment's third flow layout. The names are also merged into the shared
 * SearchData.selectedTags list. The fragment's flowLayout3 must already be set before the response
 * arrives.
 */
package com.media.app.ui;

import android.view.View;
import android.widget.CheckBox;

import com.app.ui.adapter.FlowLayoutAdapter;
import toolkit.imaging.TextBuilder.ImageProcessTask.SearchData;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mantou.app.R;
import sdk.HttpClientHelper.Downloader.callback.ResultCallbackBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class JsonLoadCallback extends ResultCallbackBase {
    public final Page3Fragment fragment;
    public JsonLoadCallback(Page3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String s, Exception e) {
        try {
            // A null or malformed response makes this parse fail or give null, and the next lines
            // then throw into the catch below.
            fragment.params = new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The value is written back to JSON and parsed again because the first parse only
            // gives generic objects; the round trip turns them into a typed list of maps.
            fragment.moreOptions = new Gson().fromJson(new Gson().toJson(fragment.params.get("更多选项")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            String[] names = new String[fragment.moreOptions.size()];
            for (int i = 0; i < fragment.moreOptions.size(); i++) {
                names[i] = (String) fragment.moreOptions.get(i).get("名称");
            }
            String[] defaultNames = SearchData.defaultNames;
            List<String> tagNames = Arrays.asList(names);
            // The names are added only when at least one is not already present, so a repeated
            // response with the same names leaves the shared list unchanged.
            if (!SearchData.selectedTags.containsAll(tagNames)) {
                SearchData.selectedTags.addAll(Arrays.asList(names));
            }
            final List<String> selectedTags = SearchData.selectedTags;
            fragment.flowLayout3.setAdapter(new FlowLayoutAdapter(Arrays.asList(names)) {
                @Override
                public View getView(int index) {
                    // The adapter is anonymous and captures the local names array, so chip text
                    // and click index always come from this response.
                    View view = JsonLoadCallback.this.fragment.getLayoutInflater().inflate(R.layout.item_gn, null);
                    final CheckBox box=(Chip) view.findViewById(R.id.chip);
                    box.setText(names[index]);
                    box.setOnClickListener(new LinkOpenListener(JsonLoadCallback.this,index));
                    return view;
                }

            });

        } catch (Exception exception) {
        }
    }
}
