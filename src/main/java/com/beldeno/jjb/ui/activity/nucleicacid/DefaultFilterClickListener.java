/*
 * Handles taps on the city filter header by sending each click through NoDoubleClickAspect instead
 * of acting directly. onClick packs itself, the view and a join point made from the static
 * onClickJoinPoint into a DefaultFilterClickClosure, and passes the aspect the join point linked
 * to that closure. onClickBody, which repaints the headers, swaps the popup list to the city
 * adapter and opens the popup, runs only when that closure is run. The static part is built once,
 * when the class loads, so it exists before any click.
 */
package com.beldeno.jjb.ui.activity.nucleicacid;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Opens the city drop-down
class DefaultFilterClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Kept so the body can reach the activity's package-private header views, adapters and popup,
     * which is why those activity fields must not become private.
     */
    final NucleicAcidSamplingSiteActivity activity;

    DefaultFilterClickListener(NucleicAcidSamplingSiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            NoDoubleClickAspect.aspectOf().aroundJoinPoint(new DefaultFilterClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows whatever the aspect throws, checked or not, without wrapping
            // it; the throw keyword only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Highlights the city header and resets the district and type headers. It then points the
     * shared popup list at cityPopAdapter.
     */
    static final void onClickBody(DefaultFilterClickListener listener, View v, JoinPoint point) {
        listener.activity.ll_list_default_txt.setTextColor(Color.parseColor("#2151E7"));
        listener.activity.ll_list_default_icon.setImageResource(R.mipmap.ic_triangle_arrow_up);
        listener.activity.list_brand_txt.setTextColor(Color.parseColor("#323233"));
        listener.activity.ll_list_brand_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);
        listener.activity.list_list_type_txt.setTextColor(Color.parseColor("#323233"));
        listener.activity.list_list_type_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);
        listener.activity.recyclerView.setLayoutManager(new LinearLayoutManager(listener.activity));
        listener.activity.recyclerView.setAdapter(listener.activity.cityPopAdapter);
        listener.activity.popupWindow.showAsDropDown(listener.activity.ll_list_default);
        // The header text read here is only logged; it is the same text cityPopAdapter compares
        // each row against to pick the highlighted city.
        String s = UIUtils.getText(listener.activity.ll_list_default_txt);
        LogUtils.e("text:" + s);
        UIUtils.setBackgroundAlpha(listener.activity, 0.2f);
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("NucleicAcidSamplingSiteActivity.java", DefaultFilterClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.nucleicacid.NucleicAcidSamplingSiteActivity$3", "android.view.View", "v", "", "void"), 194);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
