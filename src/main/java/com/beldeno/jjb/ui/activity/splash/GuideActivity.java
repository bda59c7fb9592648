/*
 * Shows the onboarding screens: a ViewPager of full-screen images with a row of indicator dots and
 * two buttons that both lead to the SMS login screen. initData builds the pages first and then one
 * dot per page. onPageSelected keeps the highlighted dot and the button visibility in step with
 * the current page. Clicks are not handled directly: onClick wraps the call in an AspectJ join
 * point and closure and hands it to the NoDoubleClick aspect's around advice, which can reach
 * handleClick through OnClickClosure.run.
 */
package com.beldeno.jjb.ui.activity.splash;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.gyf.immersionbar.ImmersionBar;
import com.beldeno.jjb.R;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.activity.login.LoginSmsActivity;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * @description :引导页
 */
public class GuideActivity extends BaseUIActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Static description of the onClick execution join point, built once in the static block so it
     * exists before the first click reaches onClick.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private ViewPager viewpager;
    private TextView tv_now;
    private TextView tv_jump;
    private LinearLayout item_point;
    /**
     * Scratch reference reused for each dot while initPoint builds them; after the loop it points
     * at the last dot.
     */
    private ImageView iv_point;

    //图片资源id
    private int[] imageIdArray;
    //图片资源list
    private List<View> viewList;
    //放圆点的View的数组
    private ImageView[] ivPointArray;
    private ViewGroup vg;

    static {
        initJoinPoints();
    }

    //构建onClick的切点信息，供NoDoubleClick切面使用
    private static void initJoinPoints() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("GuideActivity.java", GuideActivity.class))
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.splash.GuideActivity",
                                "android.view.View", "v", "", "void"), 182);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void setStatusBar() {
        // Phones that can draw dark status-bar text get a dark-font status bar; others get black
        // status and navigation bars instead.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColorInt(Color.BLACK)
                    .navigationBarColorInt(Color.BLACK)
                    .autoDarkModeEnable(true)
                    .init();
        }
    }

    @Override
    protected void initView() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        item_point = (LinearLayout) findViewById(R.id.item_point);
        tv_jump = (TextView) findViewById(R.id.tv_jump);
        tv_now = (TextView) findViewById(R.id.tv_now);

        tv_jump.setOnClickListener(this);
        tv_now.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Order matters: initPoint sizes the dot array from viewList, which initViewPager creates.
        initViewPager();
        initPoint();
    }

    private void initPoint() {
        ivPointArray = new ImageView[viewList.size()];
        //循环导入圆点
        for (int i = 0; i < viewList.size(); i++) {
            iv_point = new ImageView(this);
            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixels, so dot spacing varies with screen density.
            lp.setMargins(40, 0, 0, 0);
            iv_point.setLayoutParams(lp);
            iv_point.setPadding(15, 0, 0, 15);

            ivPointArray[i] = iv_point;
            // Dot 0 starts highlighted to match the pager's first page.
            if (i == 0) {
                ivPointArray[i].setBackgroundResource(R.drawable.shape_corner_solid_white_guide_select);
            } else {
                ivPointArray[i].setBackgroundResource(R.drawable.shape_corner_solid_white_guide_select_no);
            }
            item_point.addView(ivPointArray[i]);
        }
    }

    private void initViewPager() {
        //填充ViewPager的数据
        imageIdArray = new int[]{R.mipmap.bg_guide_step_1, R.mipmap.bg_guide_step_2};
        viewList = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int imgId : imageIdArray) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(imgId);
            viewList.add(imageView);
        }

        GuidePageAdapter mAdapter = new GuidePageAdapter(viewList);
        viewpager.setAdapter(mAdapter);
        viewpager.setOnPageChangeListener(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 当页面滚动时调用
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 此方法是页面跳转完后得到调用，position是你当前选中的页面的Position（位置编号）
     * 当新的页面被选中时调用
     */
    @Override
    public void onPageSelected(int position) {
        // With two pages, selecting position 1 highlights dot 1, clears dot 0, hides the skip
        // button and shows the start-now button; position 0 does the reverse. Indexing assumes the
        // dot array and imageIdArray have the same length, which holds because both are built from
        // the same image list.
        int length = imageIdArray.length;
        for (int i = 0; i < length; i++) {
            ivPointArray[position].setBackgroundResource(R.drawable.shape_corner_solid_white_guide_select);
            if (position != i) {
                ivPointArray[i].setBackgroundResource(R.drawable.shape_corner_solid_white_guide_select_no);
            }
        }
        //非最后一页显示跳过按钮，最后一页显示立即跳转按钮
        if (position != imageIdArray.length - 1) {//不是最后一页，显示跳过按钮
            tv_jump.setVisibility(View.VISIBLE);
        } else {//最后一页，隐藏跳过按钮
            tv_jump.setVisibility(View.GONE);
        }

        if (position == imageIdArray.length - 1) {//如果是最后一页，显示立即跳转按钮
            tv_now.setVisibility(View.VISIBLE);
        } else {
            tv_now.setVisibility(View.GONE);//不是最后一页，隐藏立即跳转按钮
        }
    }

    /**
     * 当滑动状态改变时调用
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    static final void handleClick(GuideActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.tv_jump:
            case R.id.tv_now:
                // Both buttons leave the guide for good: the login screen opens and this activity
                // finishes.
                activity.startActivityAndFinish(LoginSmsActivity.class);
                break;
        }
    }

    //点击事件经NoDoubleClick切面处理后再执行handleClick
    @NoDoubleClick
    @Override
    public void onClick(View v) {
        try {
            // The join point carries this activity as both this and target, and the clicked view
            // as its single argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            // Element order must match the casts in OnClickClosure.run: activity, view, join
            // point.
            Object[] state = {this, v, point};
            aspect.aroundJoinPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Because the type parameter T is erased, the cast is unchecked and any Throwable, checked or
     * not, is rethrown unchanged. The declared RuntimeException return only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class OnClickClosure extends AroundClosure {
        public OnClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            // The state stored by the constructor is used, not the args passed in, so the activity
            // and view come from the original click.
            Object[] state = this.state;
            GuideActivity.handleClick((GuideActivity) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
