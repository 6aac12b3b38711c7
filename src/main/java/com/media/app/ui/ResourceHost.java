package com.media.app.ui;

import androidx.fragment.app.Fragment;

/** The 电影 tab's page; its list is the video issue's. */
public class ResourceHost extends Fragment {
}
