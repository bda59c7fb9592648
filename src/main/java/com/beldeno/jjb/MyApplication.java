/*
 * Runs the app's startup work inside the Application's onCreate, timing each step through
 * TimeAspect. It calls CommonApplication.onCreate first, then sets up screen units, the location
 * client, MultiDex and crash reporting, in that order. No @Time method runs its work directly.
 * Each one builds a join point from a static descriptor, packs this and that join point into a
 * closure, and passes the closure to TimeAspect.methodTime. When the closure's run is called, it
 * forwards to a static *_aroundBody method that holds the real work. The descriptors are built
 * once, during class initialization, before any instance exists.
 */
package com.beldeno.jjb;

import androidx.multidex.MultiDex;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.baidu.location.LocationClient;
import com.common.lib_base.CommonApplication;
import com.common.lib_base.aop.annotation.Time;
import com.common.lib_base.aop.aspectj.TimeAspect;
import com.common.lib_base.utils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

import me.jessyan.autosize.AutoSizeConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class MyApplication extends CommonApplication {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;
    private static JoinPoint.StaticPart ajc$tjp_4 = null;
    private static JoinPoint.StaticPart ajc$tjp_5 = null;
    /**
     * Stays null until initBaiduMap's body runs during onCreate. It is public, so callers can read
     * it without using getLocationClient.
     */
    public LocationClient mLocationClient = null;

    static {
        // Runs during class initialization, so every descriptor is set before onCreate calls
        // makeJP with it.
        ajc$preClinit();
    }

    // Static join point descriptors used by TimeAspect for each @Time method
    private static void ajc$preClinit() {
        // Each makeSJP call records a "method-execution" kind and a signature: name, declaring
        // class, no parameters and a void return.
        Factory factory = new Factory("MyApplication.java", MyApplication.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.beldeno.jjb.MyApplication", "", "", "", "void"), 26);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initBugly", "com.beldeno.jjb.MyApplication", "", "", "", "void"), 42);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "configUnits", "com.beldeno.jjb.MyApplication", "", "", "", "void"), 47);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initBaiduMap", "com.beldeno.jjb.MyApplication", "", "", "", "void"), 52);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "initMultiDex", "com.beldeno.jjb.MyApplication", "", "", "", "void"), 61);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "intiJPVer", "com.beldeno.jjb.MyApplication", "", "", "", "void"), 67);
    }

    /**
     * Holds the real onCreate work. The base class's onCreate comes first, so CommonApplication's
     * setup is done before the four steps. Each step passes through the aspect again, so its
     * timing is nested inside the timing of onCreate.
     */
    static final void onCreate_aroundBody0(MyApplication ajc$this, JoinPoint point) {
        ajc$this.super$onCreate();
        ajc$this.configUnits();
        ajc$this.initBaiduMap();
        ajc$this.initMultiDex();
        ajc$this.initBugly();
    }

    @Time
    @Override
    public void onCreate() {
        try {
            // The instance is passed as both the executing object and the target of the join
            // point.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            TimeAspect aspect = TimeAspect.aspectOf();
            // The order [this, point] must match the closure's run, which casts state[0] to
            // MyApplication and state[1] to JoinPoint.
            Object[] os = {this, point};
            aspect.methodTime(new OnCreateClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ always throws, so the throw keyword never runs. It is there only to satisfy
            // Java's flow rules, which lets checked Throwables from methodTime leave a method that
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    // 初始化bugly
    @Time
    private void initBugly() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            TimeAspect aspect = TimeAspect.aspectOf();
            Object[] os = {this, point};
            aspect.methodTime(new InitBuglyClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Reached only through InitBuglyClosure. The application context is passed, with false as the
     * third argument.
     */
    static final void initBugly_aroundBody2(MyApplication ajc$this, JoinPoint point) {
        CrashReport.initCrashReport(ajc$this.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    @Time
    private void configUnits() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
            TimeAspect aspect = TimeAspect.aspectOf();
            Object[] os = {this, point};
            aspect.methodTime(new ConfigUnitsClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void configUnits_aroundBody4(MyApplication ajc$this, JoinPoint point) {
        AutoSizeConfig.getInstance().getUnitsManager();
    }

    @Time
    private void initBaiduMap() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
            TimeAspect aspect = TimeAspect.aspectOf();
            Object[] os = {this, point};
            aspect.methodTime(new InitBaiduMapClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void initBaiduMap_aroundBody6(MyApplication ajc$this, JoinPoint point) {
        // The application context ties the client to the process rather than to any activity. This
        // is the field that getLocationClient returns.
        ajc$this.mLocationClient = new LocationClient(ajc$this.getApplicationContext());
    }

    /**
     * Returns null if called before onCreate has reached initBaiduMap.
     */
    public LocationClient getLocationClient() {
        return mLocationClient;
    }

    @Time
    private void initMultiDex() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
            TimeAspect aspect = TimeAspect.aspectOf();
            Object[] os = {this, point};
            aspect.methodTime(new InitMultiDexClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void initMultiDex_aroundBody8(MyApplication ajc$this, JoinPoint point) {
        // The application instance itself is the Context passed to MultiDex.install.
        MultiDex.install(ajc$this);
    }

    @Time
    private void intiJPVer() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this);
            TimeAspect aspect = TimeAspect.aspectOf();
            Object[] os = {this, point};
            aspect.methodTime(new IntiJPVerClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void intiJPVer_aroundBody10(MyApplication ajc$this, JoinPoint point) {
        // Debug mode is switched on before init, so it applies to the initialization that follows.
        JVerificationInterface.setDebugMode(true);
        JVerificationInterface.init(ajc$this, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String msg) {
                LogUtils.e("[" + "init" + "] code = " + code + " result = " + msg);
            }
        });
    }

    // Rethrows checked exceptions from the aspect without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked, and the type parameter is erased, so any Throwable passes
        // through unchanged, checked ones included.
        throw (T) thrown;
    }

    private void super$onCreate() {
        // Gives the static onCreate_aroundBody0 a way to reach CommonApplication.onCreate, because
        // a static method cannot make a super call on another instance.
        super.onCreate();
    }

    /**
     * Each closure class holds the state array [instance, join point]. Its run ignores the
     * argument it receives and reads this.state to call the matching *_aroundBody method.
     */
    public static class OnCreateClosure extends AroundClosure {
        public OnCreateClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            MyApplication.onCreate_aroundBody0((MyApplication) this.state[0], (JoinPoint) this.state[1]);
            return null;
        }
    }

    public static class InitBuglyClosure extends AroundClosure {
        public InitBuglyClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            MyApplication.initBugly_aroundBody2((MyApplication) this.state[0], (JoinPoint) this.state[1]);
            return null;
        }
    }

    public static class ConfigUnitsClosure extends AroundClosure {
        public ConfigUnitsClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            MyApplication.configUnits_aroundBody4((MyApplication) this.state[0], (JoinPoint) this.state[1]);
            return null;
        }
    }

    public static class InitBaiduMapClosure extends AroundClosure {
        public InitBaiduMapClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            MyApplication.initBaiduMap_aroundBody6((MyApplication) this.state[0], (JoinPoint) this.state[1]);
            return null;
        }
    }

    public static class InitMultiDexClosure extends AroundClosure {
        public InitMultiDexClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            MyApplication.initMultiDex_aroundBody8((MyApplication) this.state[0], (JoinPoint) this.state[1]);
            return null;
        }
    }

    public static class IntiJPVerClosure extends AroundClosure {
        public IntiJPVerClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] state) {
            MyApplication.intiJPVer_aroundBody10((MyApplication) this.state[0], (JoinPoint) this.state[1]);
            return null;
        }
    }
}
