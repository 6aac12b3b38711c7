/*
 * Reuses FavoritesFragment's label arrays, preferences field and section helper, but inflates its
 * own layout and builds sections under keys 1, 2, 5 and 6. Each section's chips come from the
 * matching labels array, and its header gets a rotate-toggle listener that receives this fragment.
 * The flow returned by section and the arrow view are kept in public fields.
 */
package com.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mantou.app.R;
import com.media.app.ui.ChipGridAdapterA;
import com.media.app.ui.ChipGridAdapterB;
import com.media.app.ui.ChipGridAdapterE;
import com.media.app.ui.ChipGridAdapterF;
import com.media.app.ui.FavoritesFragment;
import com.media.app.ui.RotateToggleKey1Listener;
import com.media.app.ui.RotateToggleKey2Listener;
import com.media.app.ui.RotateToggleKey5Listener;
import com.media.app.ui.RotateToggleKey6Listener;

import java.util.Arrays;

/** 首页 tab: the tool groups under the keys 1, 2, 5 and 6. */
public class HomeFragment extends FavoritesFragment {
    /**
     * Flows returned by section for keys 1, 2, 5 and 6, in that order.
     */
    public View panel1, panel2, panel5, panel6;
    /**
     * Arrow views of the same four sections; section has already set their starting rotation
     * before they are looked up here.
     */
    public ImageView arrow1, arrow2, arrow5, arrow6;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The parent's onCreateView is not called, so the parent's own panel and arrow fields stay
        // null in this fragment.
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Must be set before the first section call, because section reads the fold state from it.
        // The same file is used as in the parent, so both tabs keep fold states in one file under
        // distinct keys.
        preferences = requireContext().getSharedPreferences("功能", 0);
        panel1 = section(root, 1, new ChipGridAdapterA(this, Arrays.asList(labelsA)), new RotateToggleKey1Listener(this));
        arrow1 = root.findViewById(R.id.arrow1);
        panel2 = section(root, 2, new ChipGridAdapterB(this, Arrays.asList(labelsB)), new RotateToggleKey2Listener(this));
        arrow2 = root.findViewById(R.id.arrow2);
        panel5 = section(root, 5, new ChipGridAdapterE(this, Arrays.asList(labelsE)), new RotateToggleKey5Listener(this));
        arrow5 = root.findViewById(R.id.arrow5);
        panel6 = section(root, 6, new ChipGridAdapterF(this, Arrays.asList(labelsF)), new RotateToggleKey6Listener(this));
        arrow6 = root.findViewById(R.id.arrow6);
        return root;
    }
}
