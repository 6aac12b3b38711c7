/*
 * Handles the click that returns the main screen to its first page. It shows a toast, closes the
 * start-side drawer, switches the pager to page 0 and restyles the three bottom tabs so the first
 * looks active and the other two inactive. Every view is passed in once through the constructor
 * and kept in final fields; each click only reads them, so the listener can be attached and reused
 * freely.
 */
package app.ui.listener;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.mantou.app.R;
import com.ralverel.tool.MainActivity;

import java.util.Objects;

import toolbox.ui.tools.listener.HtmlUtils;
import common.toast.util.Toaster;

/** 首页刷新监听器 */
public final class HomeRefreshListener implements View.OnClickListener {
    public final MainActivity activity;
    public final DrawerLayout drawer;
    public final ViewPager pager;
    /**
     * The three tab containers in order; the first is the one marked active on click.
     */
    public final LinearLayout recentLayout, categoryLayout, settingsLayout;

    /**
     * Icons and labels pair by position with the three layouts; the field names differ from the
     * constructor's parameter names, so categoryIcon is stored as searchIcon and settingsText as
     * menuLabel.
     */
    public final ImageView recentIcon, searchIcon, menuIcon;
    public final TextView recentLabel, searchLabel, menuLabel;

    public HomeRefreshListener(
            MainActivity mainActivity,
            DrawerLayout drawerLayout,
            ViewPager viewPager,
            LinearLayout homeLayout,
            LinearLayout categoryLayout,
            LinearLayout settingsLayout,
            ImageView homeIcon,
            ImageView categoryIcon,
            ImageView settingsIcon,
            TextView homeText,
            TextView categoryText,
            TextView settingsText
    ) {
        this.activity = mainActivity;
        this.drawer = drawerLayout;
        this.pager = viewPager;
        this.recentLayout = homeLayout;
        this.categoryLayout = categoryLayout;
        this.settingsLayout = settingsLayout;
        this.recentIcon = homeIcon;
        this.searchIcon = categoryIcon;
        this.menuIcon = settingsIcon;
        this.recentLabel = homeText;
        this.searchLabel = categoryText;
        this.menuLabel = settingsText;
    }

    @Override
    public final void onClick(View v) {
        // Fields are copied into locals, with the activity widened to AppCompatActivity for the
        // resource lookups below.
        AppCompatActivity activity = this.activity;
        DrawerLayout drawer = this.drawer;
        ViewPager pager = this.pager;
        LinearLayout recentLayout = this.recentLayout;
        LinearLayout categoryLayout = this.categoryLayout;
        LinearLayout settingsLayout = this.settingsLayout;
        ImageView recentIcon = this.recentIcon;
        ImageView searchIcon = this.searchIcon;
        ImageView menuIcon = this.menuIcon;
        TextView recentLabel = this.recentLabel;
        TextView searchLabel = this.searchLabel;
        TextView menuLabel = this.menuLabel;

        // A null activity fails here with a NullPointerException before any toast or view change.
        Objects.requireNonNull(activity);
        // 刷新首页
        Toaster.getInstance().show("刷新首页");
        // 关闭抽屉
        drawer.closeDrawer(GravityCompat.START);
        // 设置当前页面
        pager.setCurrentItem(0);
        // 设置水波纹背景
        HtmlUtils.setRippleBackground(activity, recentLayout,
                810649588,
                activity.getResources().getColor(R.color.rippleColor),
                0, 24, 0, 24
        );
        // The second and third tabs get the normal background colour with the same ripple colour
        // and 0, 24, 0, 24 arguments as the first, so only the first tab's fill differs.
        HtmlUtils.setRippleBackground(activity, categoryLayout,
                activity.getResources().getColor(R.color.backgroundColor),
                activity.getResources().getColor(R.color.rippleColor),
                0, 24, 0, 24
        );
        HtmlUtils.setRippleBackground(activity, settingsLayout,
                activity.getResources().getColor(R.color.backgroundColor),
                activity.getResources().getColor(R.color.rippleColor),
                0, 24, 0, 24
        );
        // 设置颜色
        recentIcon.setImageTintList(
                ColorStateList.valueOf(
                        activity.getResources().getColor(R.color.fabColor)
                )
        );
        // fabColor marks the active tab, while editTextColor serves as the inactive tint for the
        // other two icons.
        searchIcon.setImageTintList(
                ColorStateList.valueOf(
                        activity.getResources().getColor(R.color.editTextColor)
                )
        );
        menuIcon.setImageTintList(
                ColorStateList.valueOf(
                        activity.getResources().getColor(R.color.editTextColor)
                )
        );
        // Labels follow the same colour scheme as the icons, so each tab's text matches its icon.
        recentLabel.setTextColor(
                activity.getResources().getColor(R.color.fabColor)
        );
        searchLabel.setTextColor(
                activity.getResources().getColor(R.color.editTextColor)
        );
        menuLabel.setTextColor(
                activity.getResources().getColor(R.color.editTextColor)
        );
    }
}
