/*
 * Handles taps on the district filter header by sending each click through NoDoubleClickAspect
 * instead of acting directly. onClick packs itself, the view and a join point made from the static
 * onClickJoinPoint into a BrandFilterClickClosure, and passes the aspect the join point linked to
 * that closure. onClickBody, which repaints the headers and opens the popup, runs only when that
 * closure is run. The static part is built once, when the class loads, so it exists before any
 * click.
 */
package com.beldeno.jjb.ui.activity.nucleicacid;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Opens the district drop-down
class BrandFilterClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Kept so the body can reach the activity's package-private header views, adapters and popup,
     * which is why those activity fields must not become private.
     */
    final NucleicAcidSamplingSiteActivity activity;

    BrandFilterClickListener(NucleicAcidSamplingSiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            NoDoubleClickAspect.aspectOf().aroundJoinPoint(new BrandFilterClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows whatever the aspect throws, checked or not, without wrapping
            // it; the throw keyword only satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Highlights the district header and resets the city and type headers. It then points the
     * shared popup list at addressPopAdapter.
     */
    static final void onClickBody(BrandFilterClickListener listener, View v, JoinPoint point) {
        listener.activity.list_brand_txt.setTextColor(Color.parseColor("#2151E7"));
        listener.activity.ll_list_brand_icon.setImageResource(R.mipmap.ic_triangle_arrow_up);
        listener.activity.ll_list_default_txt.setTextColor(Color.parseColor("#323233"));
        listener.activity.ll_list_default_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);
        listener.activity.list_list_type_txt.setTextColor(Color.parseColor("#323233"));
        listener.activity.list_list_type_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);
        listener.activity.recyclerView.setLayoutManager(new LinearLayoutManager(listener.activity));
        listener.activity.recyclerView.setAdapter(listener.activity.addressPopAdapter);
        // The popup hangs under ll_list_default, the same anchor the city and type listeners use,
        // so all three lists drop from one row.
        listener.activity.popupWindow.showAsDropDown(listener.activity.ll_list_default);
        UIUtils.setBackgroundAlpha(listener.activity, 0.2f);
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("NucleicAcidSamplingSiteActivity.java", BrandFilterClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.nucleicacid.NucleicAcidSamplingSiteActivity$4", "android.view.View", "v", "", "void"), 217);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
