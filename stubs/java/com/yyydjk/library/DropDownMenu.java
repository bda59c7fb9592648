// Stand-in for DropDownMenu's com.yyydjk.library.DropDownMenu (the library is only on JitPack).
// A vertical LinearLayout: a row of tab headers, an underline, then the content view with, over it,
// a mask and the popup area. A tap on a tab opens its popup view over the content (the mask dims the
// rest; a tap on the mask closes); a tap on the open tab closes it. setTabText names the open tab.
// Its attributes (stubs/res/values/attrs_dropdownmenu.xml: the two tab icons, the only ones the app's
// layouts set) are read through the app's R, since aapt makes R for the app's package only; colours,
// text size and popup height are fixed.
package com.yyydjk.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldeno.jjb.R;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {
    private static final int TEXT_SELECTED_COLOR = 0xFF3F7CFF;
    private static final int TEXT_UNSELECTED_COLOR = 0xFF111111;
    private static final int DIVIDER_COLOR = 0xFFF0F0F0;
    private static final int UNDERLINE_COLOR = 0xFFCCCCCC;
    private static final int MASK_COLOR = 0x88888888;
    private static final float MENU_TEXT_SIZE_SP = 14;
    private static final float MENU_HEIGHT_PERCENT = 0.5f;

    private final int menuSelectedIcon;
    private final int menuUnselectedIcon;

    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> popups = new ArrayList<>();
    private View mask;
    private FrameLayout popupArea;
    /** The open tab, or -1. */
    private int current = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        menuSelectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuSelectedIcon, 0);
        menuUnselectedIcon = a.getResourceId(R.styleable.DropDownMenu_ddmenuUnselectedIcon, 0);
        a.recycle();

        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(0xFFFFFFFF);
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View underline = new View(context);
        underline.setBackgroundColor(UNDERLINE_COLOR);
        addView(underline, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** One tab per text; popupViews.get(i) opens under tab i; contentView fills the rest. */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        tabBar.removeAllViews();
        container.removeAllViews();
        tabs.clear();
        popups.clear();
        current = -1;
        for (int i = 0; i < tabTexts.size(); i++) {
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(DIVIDER_COLOR);
                LayoutParams lp = new LayoutParams(1, dp(20));
                lp.gravity = Gravity.CENTER_VERTICAL;
                tabBar.addView(divider, lp);
            }
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, MENU_TEXT_SIZE_SP);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(dp(5), dp(12), dp(5), dp(12));
            tab.setOnClickListener(v -> switchMenu(index));
            tabs.add(tab);
            showTab(index, false);
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mask = new View(getContext());
        mask.setBackgroundColor(MASK_COLOR);
        mask.setVisibility(GONE);
        mask.setOnClickListener(v -> closeMenu());
        container.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        popupArea = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // at most MENU_HEIGHT_PERCENT of the screen
                int max = (int) (getResources().getDisplayMetrics().heightPixels * MENU_HEIGHT_PERCENT);
                int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                        ? max : Math.min(max, MeasureSpec.getSize(heightMeasureSpec));
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST));
            }
        };
        popupArea.setVisibility(GONE);
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            popups.add(popup);
            popupArea.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        container.addView(popupArea, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Sets the text of the open tab (nothing when no tab is open). */
    public void setTabText(String text) {
        if (current != -1) {
            tabs.get(current).setText(text);
        }
    }

    public void closeMenu() {
        if (current == -1) {
            return;
        }
        showTab(current, false);
        popups.get(current).setVisibility(GONE);
        popupArea.setVisibility(GONE);
        mask.setVisibility(GONE);
        current = -1;
    }

    private void switchMenu(int index) {
        if (current == index) {
            closeMenu();
            return;
        }
        if (current != -1) {
            showTab(current, false);
            popups.get(current).setVisibility(GONE);
        }
        current = index;
        showTab(index, true);
        popups.get(index).setVisibility(VISIBLE);
        popupArea.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
    }

    private void showTab(int index, boolean open) {
        TextView tab = tabs.get(index);
        tab.setTextColor(open ? TEXT_SELECTED_COLOR : TEXT_UNSELECTED_COLOR);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, open ? menuSelectedIcon : menuUnselectedIcon, 0);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
