/*
 * On a click, closes the drawer from its start edge, moves the ViewPager to index 1 and restyles
 * the three tab rows together. The first row gets the literal background color and fabColor for
 * its icon tint and text. The other two rows get backgroundColor and editTextColor. Every
 * setRippleBackground call passes rippleColor and the same four trailing ints.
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

/****
 * 标签页点击监听器，用于处理标签页的选中状态和视图切换
 * 功能包括：
 * 1. 关闭抽屉菜单
 * 2. 切换ViewPager当前页
 * 3. 更新标签页的背景和颜色状态
 * 4. 更新图标和文字的颜色状态
 ***/
public final class Tab1ClickListener implements View.OnClickListener {
    // MainActivity实例引用
    public final MainActivity activity; 
    // 抽屉布局引用
    public final DrawerLayout drawer;   
    // ViewPager引用，用于切换不同页面
    public final ViewPager pager;       
    // 第一个标签页的布局引用
    public final LinearLayout tabLayout1; 
    // 第二个标签页的布局引用
    public final LinearLayout tabLayout2; 
    // 第三个标签页的布局引用
    public final LinearLayout tabLayout3; 
    // 第一个标签页的图标引用
    public final ImageView icon1;        
    // 第二个标签页的图标引用
    public final ImageView icon2;        
    // 第三个标签页的图标引用
    public final ImageView icon3;        
    // 第一个标签页的文字标签引用
    public final TextView label1;        
    // 第二个标签页的文字标签引用
    public final TextView label2;        
    // 第三个标签页的文字标签引用
    public final TextView label3;        

    /****
     * 构造函数，初始化标签页点击监听器
     * @param activity MainActivity实例
     * @param drawer 抽屉布局
     * @param pager ViewPager
     * @param tabLayout1 第一个标签页布局
     * @param tabLayout2 第二个标签页布局
     * @param tabLayout3 第三个标签页布局
     * @param icon1 第一个标签页图标
     * @param icon2 第二个标签页图标
     * @param icon3 第三个标签页图标
     * @param label1 第一个标签页文字
     * @param label2 第二个标签页文字
     * @param label3 第三个标签页文字
     ***/
    public Tab1ClickListener(MainActivity activity, DrawerLayout drawer, ViewPager pager, LinearLayout tabLayout1, LinearLayout tabLayout2, LinearLayout tabLayout3, ImageView icon1, ImageView icon2, ImageView icon3, TextView label1, TextView label2, TextView label3){
        // 初始化各个字段引用
        this.activity = activity;
        // No argument is checked. onClick dereferences every field, so each one must be non-null.
        // The three layouts, icons and labels are matched by position, first with first.
        this.drawer = drawer;
        this.pager = pager;
        // tabLayout1 is always the row styled as selected, whichever view was clicked.
        this.tabLayout1 = tabLayout1;
        this.tabLayout2 = tabLayout2;
        this.tabLayout3 = tabLayout3;
        // Each icon is tinted with the same color as its label's text, so icon1 and label1 always
        // match, as do the other two pairs.
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    /**
     * ViewPager indices start at zero, so setCurrentItem(1) selects the second page. The styling
     * steps touch only the views passed in and read the colors from the activity's resources on
     * every click.
     */
    @Override
    final public void onClick(View view){
        // 关闭抽屉菜单
        drawer.closeDrawer(GravityCompat.START);
        // 切换到索引为1的页面
        pager.setCurrentItem(1);
        // 更新第一个标签页的背景为选中状态
        HtmlUtils.setRippleBackground(activity, tabLayout1, 0x305187F4, activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
        // 更新第二个标签页的背景为非选中状态
        HtmlUtils.setRippleBackground(activity, tabLayout2, activity.getResources().getColor(R.color.backgroundColor), activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
        // 更新第三个标签页的背景为非选中状态
        HtmlUtils.setRippleBackground(activity, tabLayout3, activity.getResources().getColor(R.color.backgroundColor), activity.getResources().getColor(R.color.rippleColor), 0, 24, 0, 24);
        // 更新第一个标签页图标颜色为选中状态
        icon1.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.fabColor)));
        // 更新第二个标签页图标颜色为非选中状态
        icon2.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.editTextColor)));
        // 更新第三个标签页图标颜色为非选中状态
        icon3.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.editTextColor)));
        // 更新第一个标签页文字颜色为选中状态
        label1.setTextColor(activity.getResources().getColor(R.color.fabColor));
        // 更新第二个标签页文字颜色为非选中状态
        label2.setTextColor(activity.getResources().getColor(R.color.editTextColor));
        // 更新第三个标签页文字颜色为非选中状态
        label3.setTextColor(activity.getResources().getColor(R.color.editTextColor));
    }
}
