/*
 * Closes the start drawer when its view is clicked, moves the ViewPager to index 2, and gives the
 * first tab row the selected look and the other two the unselected look. Apart from the page
 * index, onClick matches Tab1ClickListener's step for step.
 */
package app.ui.listener;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.mantou.app.R;
import com.ralverel.tool.MainActivity;

import toolbox.ui.tools.listener.HtmlUtils;

/**
 * Holds all twelve references for its lifetime. None is reassigned after the constructor, and
 * onClick needs every one of them to be non-null.
 */
public final class Tab2ClickListener implements View.OnClickListener {
    public final MainActivity activity; // 主活动实例
    public final DrawerLayout drawer; // 导航抽屉布局
    public final ViewPager pager; // 视图分页器
    /**
     * tabLayout1, icon1 and label1 are the views restyled as selected on every click.
     */
    public final LinearLayout tabLayout1; // 第一个标签页布局
    public final LinearLayout tabLayout2; // 第二个标签页布局
    public final LinearLayout tabLayout3; // 第三个标签页布局
    public final ImageView icon1; // 第一个标签页的图标
    public final ImageView icon2; // 第二个标签页的图标
    public final ImageView icon3; // 第三个标签页的图标
    public final TextView label1; // 第一个标签页的文本标签
    public final TextView label2; // 第二个标签页的文本标签
    public final TextView label3; // 第三个标签页的文本标签
    
    // 构造函数，初始化所有成员变量
    public Tab2ClickListener(MainActivity mainActivity, DrawerLayout drawerLayout, ViewPager viewPager, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3, ImageView image1, ImageView image2, ImageView image3, TextView text1, TextView text2, TextView text3) {
        // Parameters map in order: layout1 to tabLayout1, image1 to icon1, text1 to label1, and
        // likewise for 2 and 3.
        activity = mainActivity;
        drawer = drawerLayout;
        pager = viewPager;
        tabLayout1 = layout1;
        tabLayout2 = layout2;
        tabLayout3 = layout3;
        icon1 = image1;
        icon2 = image2;
        icon3 = image3;
        label1 = text1;
        label2 = text2;
        label3 = text3;
    }

    // 覆写点击事件处理方法
    @Override
    final public void onClick(View view) {
        // The drawer is closed before the page changes. GravityCompat.START targets the drawer on
        // the layout's start edge, which is left or right depending on layout direction.
        drawer.closeDrawer(GravityCompat.START); // 关闭导航抽屉
        // Indices are zero-based, so 2 is the third page; with fewer pages, ViewPager clamps to
        // the last one.
        pager.setCurrentItem(2); // 设置视图分页器当前显示索引为2的页面

        // 设置第一个标签页的背景和波纹效果
        HtmlUtils.setRippleBackground(
            activity, tabLayout1, 0x305187F4, 
            activity.getResources().getColor(R.color.rippleColor), 
            0, 24, 0, 24
        );

        // 设置第二个标签页的背景和波纹效果
        HtmlUtils.setRippleBackground(
            activity, tabLayout2, 
            activity.getResources().getColor(R.color.backgroundColor), 
            activity.getResources().getColor(R.color.rippleColor), 
            0, 24, 0, 24
        );

        // 设置第三个标签页的背景和波纹效果
        HtmlUtils.setRippleBackground(
            activity, tabLayout3, 
            activity.getResources().getColor(R.color.backgroundColor), 
            activity.getResources().getColor(R.color.rippleColor), 
            0, 24, 0, 24
        );

        // 设置第一个标签页的图标颜色
        icon1.setImageTintList(
            ColorStateList.valueOf(activity.getResources().getColor(R.color.fabColor))
        );

        // 设置第二个标签页的图标颜色
        icon2.setImageTintList(
            ColorStateList.valueOf(activity.getResources().getColor(R.color.editTextColor))
        );

        // 设置第三个标签页的图标颜色
        icon3.setImageTintList(
            ColorStateList.valueOf(activity.getResources().getColor(R.color.editTextColor))
        );

        // 设置第一个标签页的文本颜色
        label1.setTextColor(activity.getResources().getColor(R.color.fabColor));

        // 设置第二个标签页的文本颜色
        label2.setTextColor(activity.getResources().getColor(R.color.editTextColor));

        // 设置第三个标签页的文本颜色
        label3.setTextColor(activity.getResources().getColor(R.color.editTextColor));
    }
}
