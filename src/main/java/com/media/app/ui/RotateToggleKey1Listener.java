package com.media.app.ui;

import android.view.View;

import app.common.utils.misc.MiscUtils;

public final class RotateToggleKey1Listener implements View.OnClickListener{
    public final MainFragment host;
    @Override
    public final void onClick(View v) {
        MainFragment host1=host;
        // A missing key reads as true, so a panel never toggled counts as expanded and the first
        // click collapses it.
        if(host.httpClient.getBoolean("1",true)){ // 已展开则收起
            // 8 is View.GONE; the arrow turns back from 90 to 0 degrees over 400 ms.
            host1.panel1.setVisibility(8);
            MiscUtils.animateFloatProperty(host1.arrow1,"rotation",new float[]{90f,0},400L);
            MiscUtils.putBooleanPreference(host1.httpClient,"1",false);
        }else{
            host1.panel1.setVisibility(0);
            MiscUtils.animateFloatProperty(host1.arrow1,"rotation",new float[]{0,90f},400L);
            MiscUtils.putBooleanPreference(host1.httpClient,"1",true);
        }
    }

    public RotateToggleKey1Listener(MainFragment thiz){
        host=thiz;
    }
}
