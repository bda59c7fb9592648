/*
 * Binds each sampling-site item into a list row showing its name, level, address, distance and
 * work time, and styles the status tag from the item's service status id. Each row's phone and go
 * views get fresh listeners: the phone path shows a sheet with the first number and dials it when
 * tapped, and the go path shows a sheet of two map apps whose entries call goTo with 0 or 1. Every
 * listener's onClick wraps its state in a closure and hands it to NoDoubleClickAspect's around
 * advice. The closure's run unpacks the state array and calls the static onClickBody that does the
 * real work. The join-point static parts are set once per listener class in its static
 * initializer.
 */
package com.beldeno.jjb.ui.activity.nucleicacid.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.piesat.bottomdialog.ActionSheetDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.utils.AppUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.nucleic.SamplingSiteListResultBean;

import java.net.URISyntaxException;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * List adapter for sampling-site rows, with BaseQuickAdapter calling convert once for each row it
 * binds.
 */
public class SamplingSiteAdapter extends BaseQuickAdapter<SamplingSiteListResultBean.ListBean, BaseViewHolder> {


    /**
     * Every row is inflated from layoutResId, and the given list is handed to BaseQuickAdapter as
     * the initial data.
     */
    public SamplingSiteAdapter(int layoutResId, List<SamplingSiteListResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SamplingSiteListResultBean.ListBean item) {

        // The status tag first gets the server text from getServiceStatus, and the switch below
        // replaces that text for ids 0 to 3; the address gets a fixed label prefix before the
        // value.
        helper.setText(R.id.tv_sampling_site, item.getOrgName())
                .setText(R.id.tv_time_tag, item.getServiceStatus())
                .setText(R.id.tv_organ, item.getLevelName())
                .setText(R.id.tv_address, "地址：" + item.getAddress())
                .setText(R.id.tv_distance, item.getMeter1())
                .setText(R.id.tv_time, item.getWorkTimeOriginText());

        // Ids 0 to 3 each set their own tag text, text color and background shape; any other id
        // keeps the server text, and this method sets no color or background for it.
        switch (item.getServiceStatusId()) {
            case 0:
                helper.setText(R.id.tv_time_tag, "畅通")
                        .setTextColor(R.id.tv_time_tag, mContext.getResources().getColor(R.color.text_unblocked))
                        .setBackgroundRes(R.id.tv_time_tag, R.drawable.shape_nucleic_time_unblocked);
                break;
            case 1:
                helper.setText(R.id.tv_time_tag, "忙碌")
                        .setTextColor(R.id.tv_time_tag, mContext.getResources().getColor(R.color.text_busy))
                        .setBackgroundRes(R.id.tv_time_tag, R.drawable.shape_nucleic_time_busy);
                break;
            case 2:
                helper.setText(R.id.tv_time_tag, "拥挤")
                        .setTextColor(R.id.tv_time_tag, mContext.getResources().getColor(R.color.text_crowd))
                        .setBackgroundRes(R.id.tv_time_tag, R.drawable.shape_nucleic_time_crowd);
                break;
            case 3:
                helper.setText(R.id.tv_time_tag, "休息")
                        .setTextColor(R.id.tv_time_tag, mContext.getResources().getColor(R.color.text_rest))
                        .setBackgroundRes(R.id.tv_time_tag, R.drawable.shape_nucleic_time_rest);
                break;
            default:
                break;
        }

        //联系电话
        helper.getView(R.id.tv_phone).setOnClickListener(new PhoneClickListener(this, item));
        //前往
        helper.getView(R.id.tv_go).setOnClickListener(new GoClickListener(this, item));
    }

    // Lets the listener classes of this package reach the protected adapter context
    Context getAdapterContext() {
        return mContext;
    }

    //选择地图
    public void showPicDialog(double gisLat, double gisLng, String address) {
        // A cancellable sheet with two entries. The first goes to goTo(0) through
        // BaiduMapClickListener, and the second goes to goTo(1) through GaodeMapClickListener.
        new ActionSheetDialog(mContext).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("百度地图", ActionSheetDialog.SheetItemColor.Blue,
                        new BaiduMapClickListener(this, gisLat, gisLng, address))
                .addSheetItem("高德地图", ActionSheetDialog.SheetItemColor.Blue,
                        new GaodeMapClickListener(this, gisLat, gisLng, address))
                .show();
    }

    /**
     * @param pos     0：百度地图 1: 高德地图
     */
    final void goTo(int pos, double gisLat, double gisLng, String address) {
        // Only 0 and 1 do anything, and any other pos falls through without effect or message.
        switch (pos) {
            case 0:
                try {
                    // The install check runs before the intent is built, so a missing app gives a
                    // toast instead of a failed activity launch.
                    boolean netMapInstalled = AppUtils.isInstallByread("com.baidu.BaiduMap");
                    if (netMapInstalled) {
                        // The origin is the user's own location, and the destination is the given
                        // coordinates, named by the address text. For example, 39.9 and 116.4 give
                        // "destination=latlng:39.9,116.4".
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "origin=我的位置" + // 起点
                                "&destination=latlng:" + gisLat + "," + gisLng + "|name:" + Uri.encode(address) + // 终点
                                "&mode=driving" +// 导航路线方式
                                "&region=" +
                                "&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");// 调用程序
                        // Launches through the adapter's context with the parsed intent.
                        mContext.startActivity(intent); // 启动调用
                    } else {
                        ToastUtils.showLongToast(mContext, "请先下载百度地图APP");
                    }
                } catch (URISyntaxException e) {
                    // Intent.getIntent throws URISyntaxException when it can't parse the URI
                    // string; the trace is printed and no navigation starts.
                    e.printStackTrace();
                }
                break;
            case 1:
                // Checks the second map app's package before asking AppUtils to start navigation.
                if (AppUtils.isInstallByread("com.autonavi.minimap")) {
                    // The coordinates are turned into strings by concatenation, so 39.9 becomes
                    // "39.9"; the address text is passed along with them.
                    AppUtils.goToNaviActivity(mContext, "test", address, gisLat + "", gisLng + "", "1", "2");
                } else {
                    ToastUtils.showLongToast(mContext, "请先下载高德地图APP");
                }
                break;
        }
    }

    /**
     * Click handler for a row's phone view, holding the adapter and the row's item.
     */
    static class PhoneClickListener implements View.OnClickListener {
        /**
         * One static part is shared by every instance of this class, and each click makes its own
         * join point from it.
         */
        private static JoinPoint.StaticPart tjp = null;
        final SamplingSiteAdapter adapter;
        final SamplingSiteListResultBean.ListBean item;

        static {
            // Runs when the class is initialised, so tjp is set before any onClick can call
            // Factory.makeJP with it.
            ajc$preClinit();
        }

        PhoneClickListener(SamplingSiteAdapter adapter, SamplingSiteListResultBean.ListBean item) {
            this.adapter = adapter;
            this.item = item;
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("SamplingSiteAdapter.java", PhoneClickListener.class);
            // Describes the onClick method's signature for the join points built from tjp.
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.nucleicacid.adapter.SamplingSiteAdapter$PhoneClickListener", "android.view.View", "view", "", "void"), 95);
        }

        /**
         * Offers only the first number in the phone list; a null or empty list gives a toast
         * instead of a sheet.
         */
        static final void onClickBody(PhoneClickListener listener, View view, JoinPoint joinPoint) {
            if (listener.item.getPhoneList() != null && listener.item.getPhoneList().size() > 0) {
                String phone = listener.item.getPhoneList().get(0);
                (new ActionSheetDialog(listener.adapter.getAdapterContext())).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem(phone, ActionSheetDialog.SheetItemColor.Blue, new DialClickListener(listener, phone)).show();
            } else {
                ToastUtils.showLongToast(listener.adapter.getAdapterContext(), "暂无电话号码");
            }
        }

        @Override
        @NoDoubleClick
        public void onClick(View view) {
            try {
                // The join point records this listener as both this and target, with the clicked
                // view as its one argument.
                JoinPoint joinPoint = Factory.makeJP(tjp, this, this, view);
                NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
                // The element order must match the casts in PhoneClickClosure.run.
                Object[] state = new Object[]{this, view, joinPoint};
                // The aspect's around advice receives the linked closure and decides whether the
                // click goes on to onClickBody through the closure's run.
                aspect.aroundJoinPoint((new PhoneClickClosure(state)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // onClick can't declare checked exceptions, so anything the aspect throws is
                // passed back out unchanged by rethrow.
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable from the aspect without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original throwable reaches the caller
            // as it is; the RuntimeException return type only lets the call site be written as a
            // throw.
            throw (T) thrown;
        }
    }

    /**
     * Carries a PhoneClickListener click through the around advice.
     */
    public static class PhoneClickClosure extends AroundClosure {
        public PhoneClickClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            // run ignores its args parameter and uses the state array given to the constructor.
            Object[] state = this.state;
            PhoneClickListener.onClickBody((PhoneClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
    }

    /**
     * Sheet-item handler that dials one number. It keeps the PhoneClickListener that created it to
     * reach that listener's adapter context.
     */
    static class DialClickListener implements ActionSheetDialog.OnSheetItemClickListener {
        private static JoinPoint.StaticPart tjp = null;
        final PhoneClickListener phoneClickListener;
        final String phone;

        static {
            // Sets tjp before the first onClick, as in the other listeners.
            ajc$preClinit();
        }

        DialClickListener(PhoneClickListener phoneClickListener, String phone) {
            this.phoneClickListener = phoneClickListener;
            this.phone = phone;
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("SamplingSiteAdapter.java", DialClickListener.class);
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.nucleicacid.adapter.SamplingSiteAdapter$DialClickListener", "int", "which", "", "void"), 106);
        }

        /**
         * which is not used, since the sheet built in PhoneClickListener has a single entry.
         */
        static final void onClickBody(DialClickListener listener, int which, JoinPoint joinPoint) {
            AppUtils.jumpPhone(listener.phoneClickListener.adapter.getAdapterContext(), listener.phone);
        }

        @Override
        public void onClick(int which) {
            try {
                // The int position is boxed with Conversions.intObject, because join-point
                // arguments and the state array hold only objects.
                JoinPoint joinPoint = Factory.makeJP(tjp, this, this, Conversions.intObject(which));
                NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
                // The element order must match the casts in DialClickClosure.run.
                Object[] state = new Object[]{this, Conversions.intObject(which), joinPoint};
                aspect.aroundJoinPoint((new DialClickClosure(state)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable from the aspect without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Carries a DialClickListener click through the around advice.
     */
    public static class DialClickClosure extends AroundClosure {
        public DialClickClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            // Conversions.intValue unboxes the position stored at index 1 by
            // DialClickListener.onClick.
            DialClickListener.onClickBody((DialClickListener)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
            return null;
        }
    }

    /**
     * Click handler for a row's go view, holding the adapter and the row's item.
     */
    static class GoClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart tjp = null;
        final SamplingSiteAdapter adapter;
        final SamplingSiteListResultBean.ListBean item;

        static {
            // Sets tjp before the first onClick.
            ajc$preClinit();
        }

        GoClickListener(SamplingSiteAdapter adapter, SamplingSiteListResultBean.ListBean item) {
            this.adapter = adapter;
            this.item = item;
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("SamplingSiteAdapter.java", GoClickListener.class);
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.nucleicacid.adapter.SamplingSiteAdapter$GoClickListener", "android.view.View", "view", "", "void"), 117);
        }

        static final void onClickBody(GoClickListener listener, View view, JoinPoint joinPoint) {
            // The item's organisation name, not its street address, is passed as the address
            // argument, so it becomes the destination label in goTo.
            listener.adapter.showPicDialog(listener.item.getGisLat(), listener.item.getGisLng(), listener.item.getOrgName());
        }

        @Override
        @NoDoubleClick
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(tjp, this, this, view);
                NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
                // The element order must match the casts in GoClickClosure.run.
                Object[] state = new Object[]{this, view, joinPoint};
                // The around advice decides whether the map sheet opens, and it is reached only
                // through GoClickClosure.run.
                aspect.aroundJoinPoint((new GoClickClosure(state)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable from the aspect without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Carries a GoClickListener click through the around advice.
     */
    public static class GoClickClosure extends AroundClosure {
        public GoClickClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            GoClickListener.onClickBody((GoClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
    }

    /**
     * Sheet-item handler for the second map entry, holding the coordinates and label chosen when
     * the sheet was built.
     */
    static class GaodeMapClickListener implements ActionSheetDialog.OnSheetItemClickListener {
        private static JoinPoint.StaticPart tjp = null;
        final SamplingSiteAdapter adapter;
        final double gisLat;
        final double gisLng;
        final String address;

        static {
            // Sets tjp before the first onClick.
            ajc$preClinit();
        }

        GaodeMapClickListener(SamplingSiteAdapter adapter, double gisLat, double gisLng, String address) {
            this.adapter = adapter;
            this.gisLat = gisLat;
            this.gisLng = gisLng;
            this.address = address;
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("SamplingSiteAdapter.java", GaodeMapClickListener.class);
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.nucleicacid.adapter.SamplingSiteAdapter$GaodeMapClickListener", "int", "which", "", "void"), 136);
        }

        static final void onClickBody(GaodeMapClickListener listener, int which, JoinPoint joinPoint) {
            // Always calls goTo with position 1, whichever sheet index which holds.
            listener.adapter.goTo(1, listener.gisLat, listener.gisLng, listener.address);
        }

        @Override
        public void onClick(int which) {
            try {
                JoinPoint joinPoint = Factory.makeJP(tjp, this, this, Conversions.intObject(which));
                NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
                // The element order must match the casts in GaodeMapClickClosure.run.
                Object[] state = new Object[]{this, Conversions.intObject(which), joinPoint};
                // Navigation begins only if the around advice lets the call reach
                // GaodeMapClickClosure.run.
                aspect.aroundJoinPoint((new GaodeMapClickClosure(state)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable from the aspect without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Carries a GaodeMapClickListener click through the around advice.
     */
    public static class GaodeMapClickClosure extends AroundClosure {
        public GaodeMapClickClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            // The unboxed index 1 value is passed along, but onClickBody does not use it.
            GaodeMapClickListener.onClickBody((GaodeMapClickListener)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
            return null;
        }
    }

    /**
     * Sheet-item handler for the first map entry, holding the coordinates and label chosen when
     * the sheet was built.
     */
    static class BaiduMapClickListener implements ActionSheetDialog.OnSheetItemClickListener {
        private static JoinPoint.StaticPart tjp = null;
        final SamplingSiteAdapter adapter;
        final double gisLat;
        final double gisLng;
        final String address;

        static {
            // Sets tjp before the first onClick.
            ajc$preClinit();
        }

        BaiduMapClickListener(SamplingSiteAdapter adapter, double gisLat, double gisLng, String address) {
            this.adapter = adapter;
            this.gisLat = gisLat;
            this.gisLng = gisLng;
            this.address = address;
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("SamplingSiteAdapter.java", BaiduMapClickListener.class);
            tjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.nucleicacid.adapter.SamplingSiteAdapter$BaiduMapClickListener", "int", "which", "", "void"), 130);
        }

        static final void onClickBody(BaiduMapClickListener listener, int which, JoinPoint joinPoint) {
            // Always calls goTo with position 0, which builds the direction URI with the stored
            // coordinates.
            listener.adapter.goTo(0, listener.gisLat, listener.gisLng, listener.address);
        }

        @Override
        public void onClick(int which) {
            try {
                JoinPoint joinPoint = Factory.makeJP(tjp, this, this, Conversions.intObject(which));
                NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
                // The element order must match the casts in BaiduMapClickClosure.run.
                Object[] state = new Object[]{this, Conversions.intObject(which), joinPoint};
                // Navigation begins only if the around advice lets the call reach
                // BaiduMapClickClosure.run.
                aspect.aroundJoinPoint((new BaiduMapClickClosure(state)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable from the aspect without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Carries a BaiduMapClickListener click through the around advice.
     */
    public static class BaiduMapClickClosure extends AroundClosure {
        public BaiduMapClickClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            // Casts each state element back in the order BaiduMapClickListener.onClick stored
            // them, and a different order would fail with a ClassCastException.
            BaiduMapClickListener.onClickBody((BaiduMapClickListener)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
            return null;
        }
    }
}
