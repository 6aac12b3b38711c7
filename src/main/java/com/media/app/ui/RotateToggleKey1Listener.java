/*
 * Toggles panel1 on the home fragment, animating arrow1 and storing the open state under
 * preference key "1" so the next click reads it back.
 */
package com.media.app.ui;

import android.view.View;

import app.common.utils.misc.MiscUtils;
import com.app.ui.fragment.HomeFragment;

public final class RotateToggleKey1Listener implements View.OnClickListener{
    public final HomeFragment host;
    @Override
    public final void onClick(View v) {
        HomeFragment host1=host;
        // A missing key counts as expanded. 8 is View.GONE and 0 is View.VISIBLE. The arrow turns
        // from 90 to 0 degrees over 400 ms on collapse, and back on expand.
        if(host.preferences.getBoolean("1",true)){ // 已展开则收起
            host1.panel1.setVisibility(8);
            MiscUtils.animateImageViewRotation(host1.arrow1,"rotation",new float[]{90f,0},400L);
            MiscUtils.putBooleanPreference(host1.preferences,"1",false);
        }else{
            host1.panel1.setVisibility(0);
            MiscUtils.animateImageViewRotation(host1.arrow1,"rotation",new float[]{0,90f},400L);
            MiscUtils.putBooleanPreference(host1.preferences,"1",true);
        }
    }

    public RotateToggleKey1Listener(HomeFragment thiz){
        host=thiz;
    }
}
