/*
 * Builds the third page: three flow layouts of chips, the first from the shared
 * SearchData.callback names, the second from a fixed tag array, and the third from a remote
 * configuration. The first two are filled as soon as the view is made; the third is filled later
 * by JsonLoadCallback, which parses the response into params and moreOptions. The layouts must be
 * found before the request starts, because the callback writes to flowLayout3.
 */
package com.media.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import toolkit.imaging.TextBuilder.ImageProcessTask.SearchData;
import com.mantou.app.R;
import sdk.HttpClientHelper.Downloader.TextBuilder;
import com.romainpiel.shimmer.ShimmerTextView;
import com.ralverel.tool.widget.AutoFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Page3Fragment extends Fragment {
    public AutoFlowLayout flowLayout1;
    public AutoFlowLayout flowLayout2;
    public AutoFlowLayout flowLayout3;
    /**
     * Replaced by JsonLoadCallback with the parsed response; until then it is empty.
     */
    public HashMap<String, Object> params = new HashMap<>();
    public ArrayList<HashMap<String, Object>> moreOptions = new ArrayList<>();
    /**
     * ItemChipAdapter reads chip text from this array by index, so it must stay in step with the
     * list passed to that adapter.
     */
    public final String[] names = SearchData.callback;
    /**
     * The array is empty, so the second flow layout gets an adapter with no data.
     */
    public final String[] staticTags = new String[0];

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.page3_fragment, container, false);
        ShimmerTextView stv1 = (ShimmerTextView) fragment.findViewById(R.id.stv1);
        ShimmerTextView stv2 = (ShimmerTextView) fragment.findViewById(R.id.stv2);
        ShimmerTextView stv3 = (ShimmerTextView) fragment.findViewById(R.id.stv3);
        flowLayout1=fragment.findViewById(R.id.flow1);
        flowLayout2=fragment.findViewById(R.id.flow2);
        flowLayout3=fragment.findViewById(R.id.flow3);
        // Both the data list and the chip text come from the same array, which keeps their lengths
        // equal.
        flowLayout1.setAdapter(new ItemChipAdapter(this, Arrays.asList(names)));
        flowLayout2.setAdapter(new StaticChipAdapter(this, Arrays.asList(staticTags)));
        // Loads the remote configuration; the third flow layout is filled once it arrives
        TextBuilder request = TextBuilder.newInstance(getContext(), getString(R.string.配置链接));
        request.put("Charset", "UTF-8");
        // The callback is set before retry() so the response is handed to JsonLoadCallback.
        request.callback = new JsonLoadCallback(this);
        request.retry();
        return fragment;
    }

}
