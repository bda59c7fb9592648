/*
 * Declares the app's Retrofit HTTP calls, grouped by feature. Every method POSTs a RequestBody
 * built by the caller to a path under "api/". It returns an RxJava Observable of BaseBean wrapping
 * the typed result. The paths are relative, so they resolve against the base URL the Retrofit
 * instance is built with. Several flows take two calls in order: a code-request call
 * (getLoginCode, getRegCode, getLogoutCode, getModifyPhoneCode) followed by the call that submits
 * the code, and regStep1 before regStep2.
 */
package com.beldeno.jjb.common.http;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.account.modify.LogoffAccountResultBean;
import com.beldeno.jjb.bean.account.modify.ModifyAreaResultBean;
import com.beldeno.jjb.bean.account.modify.ModifyPhoneResultBean;
import com.beldeno.jjb.bean.account.modify.ModifyProjectTeamResultBean;
import com.beldeno.jjb.bean.account.register.AccountRegisterResultBean;
import com.beldeno.jjb.bean.account.register.CheckIdCardResultBean;
import com.beldeno.jjb.bean.account.register.ProjectResultBean;
import com.beldeno.jjb.bean.account.register.TeamResultBean;
import com.beldeno.jjb.bean.account.userinfo.UserInfoResultBean;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathResultBean;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathWeeklyResultBean;
import com.beldeno.jjb.bean.datamanage.result.monitor.AdminMonitorResultBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinDetailResultBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinSettingCurrentResultBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinSettingRemoveResultBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinSettingUpdateResultBean;
import com.beldeno.jjb.bean.datamanage.result.vaccine.VaccineDetailResultBean;
import com.beldeno.jjb.bean.home.HomeResultBean;
import com.beldeno.jjb.bean.login.LoginResultBean;
import com.beldeno.jjb.bean.login.LoginVerifyJgResultBean;
import com.beldeno.jjb.bean.message.MessageReadResultBean;
import com.beldeno.jjb.bean.message.MessageSelfListResultBean;
import com.beldeno.jjb.bean.message.MessageUnreadCountResultBean;
import com.beldeno.jjb.bean.nucleic.SamplingSiteListResultBean;
import com.beldeno.jjb.bean.register.RegisterResultBean;
import com.beldeno.jjb.bean.search.InformationDetailResultBean;
import com.beldeno.jjb.bean.search.SearchPopResultBean;
import com.beldeno.jjb.bean.search.SearchResultBean;
import com.beldeno.jjb.bean.setting.FeedbackResultBean;
import com.beldeno.jjb.bean.setting.HelpListResultBean;
import com.beldeno.jjb.bean.setting.UserProjectTeamResultBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.bean.visitor.VisitorResultBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation from the annotations. With the RxJava adapter, no request
 * is sent until the Observable is subscribed, and each subscription sends a new request. The
 * caller chooses the body's media type and content. Some result types, such as SmsResultBean,
 * RegisterResultBean, FeedbackResultBean and MessageReadResultBean, declare no fields. For those
 * calls, only the BaseBean envelope carries information, such as the result code compared against
 * Constants.HttpStateCode.
 */
public interface ApiService {


    //-----------------------用户登录注册模块------------------------

    /**
     * 登录
     * 获取短信验证码
     */
    @POST("api/sys/getLoginCode")
    Observable<BaseBean<SmsResultBean>> requestLoginSms(
            @Body RequestBody body
    );

    /**
     * 短信验证码登录
     */
    @POST("api/sys/login")
    Observable<BaseBean<LoginResultBean>> requestLoginPhoneSms(
            @Body RequestBody body
    );

    /**
     * 注册
     * 获取短信验证码
     */
    @POST("api/sys/getRegCode")
    Observable<BaseBean<SmsResultBean>> requestRegisterSms(
            @Body RequestBody body
    );

    /**
     * 注册第一步
     */
    @POST("api/sys/regStep1")
    Observable<BaseBean<RegisterResultBean>> requestRegisterPhoneSms(
            @Body RequestBody body
    );

    /**
     * 注册第二步
     */
    @POST("api/sys/regStep2")
    Observable<BaseBean<AccountRegisterResultBean>> requestAccountRegister(
            @Body RequestBody body
    );

    /**
     * 身份证查重
     */
    @POST("api/sys/checkIdCard")
    Observable<BaseBean<CheckIdCardResultBean>> requestCheckIdCard(
            @Body RequestBody body
    );

    /**
     * 登录校验
     */
    @POST("api/sys/loginVerify")
    Observable<BaseBean<LoginVerifyJgResultBean>> requestLoginVerify(
            @Body RequestBody body
    );

    //--------------------------首页模块-------------------------

    /**
     * 首页轮播图资讯列表
     */
    @POST("api/news/combine")
    Observable<BaseBean<HomeResultBean>> requestHomeList(
            @Body RequestBody body
    );


    //-----------------------搜索全局模块------------------------
    /**
     * 搜索全局
     * 搜索列表
     */
    @POST("api/news/page")
    Observable<BaseBean<SearchResultBean>> requestSearchList(
            @Body RequestBody body
    );

    /**
     * 搜索全局
     * 搜索下拉数据
     */
    @POST("api/news/search")
    Observable<BaseBean<SearchPopResultBean>> requestSearchPopList(
            @Body RequestBody body
    );

    //--------------------------详情通用模块-------------------------

    /**
     * 新闻资讯详情
     */
    @POST("api/news/detail")
    Observable<BaseBean<InformationDetailResultBean>> requestInformationDetailData(
            @Body RequestBody body
    );

    //----------------------------我的模块----------------------------

    /**
     * 获取用户信息
     */
    @POST("api/sys/me")
    Observable<BaseBean<UserInfoResultBean>> requestUserInfoData(
            @Body RequestBody body
    );

    /**
     * 注销账号第一步
     * 获取短信验证码
     */
    @POST("api/user/getLogoutCode")
    Observable<BaseBean<SmsResultBean>> requestLogoffSms(
            @Body RequestBody body
    );

    /**
     * 注销账号第二步
     * 注销账号验证验证码
     */
    @POST("api/user/closePhone")
    Observable<BaseBean<LogoffAccountResultBean>> requestLogoffAccount(
            @Body RequestBody body
    );

    /**
     * 修改手机
     * 获取短信验证码
     */
    @POST("api/user/getModifyPhoneCode")
    Observable<BaseBean<SmsResultBean>> requestModifyPhoneSms(
            @Body RequestBody body
    );

    /**
     * 修改手机
     * 提交短信验证码
     */
    @POST("api/user/modifyPhoneCode")
    Observable<BaseBean<ModifyPhoneResultBean>> requestModifyPhone(
            @Body RequestBody body
    );

    /**
     * 获取项目团队列表
     */
    @POST("api/appProjectTeam/listTeam")
    Observable<BaseBean<TeamResultBean>> requestTeamList(
            @Body RequestBody body
    );

    /**
     * 获取项目列表
     */
    @POST("api/appProjectTeam/listProject")
    Observable<BaseBean<ProjectResultBean>> requestProjectList(
            @Body RequestBody body
    );

    /**
     * 修改地址
     */
    @POST("api/user/modifyAddress")
    Observable<BaseBean<ModifyAreaResultBean>> requestModifyArea(
            @Body RequestBody body
    );

    /**
     * 修改项目部/团队
     */
    @POST("api/user/modifyProjectTeam")
    Observable<BaseBean<ModifyProjectTeamResultBean>> requestModifyProjectTeam(
            @Body RequestBody body
    );

    /**
     *  当前用户获取我的项目列表
     */
    @POST("api/app/userProject")
    Observable<BaseBean<UserProjectTeamResultBean>> requestUserProjectTeam(
            @Body RequestBody body
    );

    /**
     * 附近采样点
     */
    @POST("api/yqfk_map/near")
    Observable<BaseBean<SamplingSiteListResultBean>> requestSamplingSiteList(
            @Body RequestBody body
    );

    /**
     * 读取当前核酸结果设置
     */
    @POST("api/app/currentNucleinSetting")
    Observable<BaseBean<NucleinSettingCurrentResultBean>> requestNucleinSettingCurrent(
            @Body RequestBody body
    );

    /**
     * 删除当前设置
     */
    @POST("api/app/removeSetting")
    Observable<BaseBean<NucleinSettingRemoveResultBean>> requestNucleinSettingRemove(
            @Body RequestBody body
    );
    /**
     * 设置核酸结果提醒
     */
    @POST("api/app/addNucleinSetting")
    Observable<BaseBean<NucleinSettingUpdateResultBean>> requestNucleinSettingUpdate(
            @Body RequestBody body
    );

    /**
     * 获取信息列表
     */
    @POST("api/app/msgBox")
    Observable<BaseBean<MessageSelfListResultBean>> requestMessageSelfList(
            @Body RequestBody body
    );

    /**
     * 查询当前用户的未读消息条数
     */
    @POST("api/app/unreadCount")
    Observable<BaseBean<MessageUnreadCountResultBean>> requestMessageUnreadCount(
            @Body RequestBody body
    );

    /**
     * 查看一条消息
     */
    @POST("api/app/read")
    Observable<BaseBean<MessageReadResultBean>> requestMessageRead(
            @Body RequestBody body
    );

    //----------------------------帮助反馈模块----------------------------

    /**
     * 帮助列表
     */
    @POST("api/app/helpList")
    Observable<BaseBean<HelpListResultBean>> requestHelpList(
            @Body RequestBody body
    );

    /**
     * 意见反馈
     */
    @POST("api/app/addFeedback")
    Observable<BaseBean<FeedbackResultBean>> requestAddFeedback(
            @Body RequestBody body
    );

    //----------------------------数据管理模块----------------------------

    /**
     * 访客信息
     */
    @POST("api/appAdmin/visitor")
    Observable<BaseBean<VisitorResultBean>> requestVisitor(
            @Body RequestBody body
    );

    /**
     * 打卡预警
     */
    @POST("api/appAdmin/adminMonitor")
    Observable<BaseBean<AdminMonitorResultBean>> requestAdminMonitor(
            @Body RequestBody body
    );

    /**
     * 健康检测标签实时结果
     */
    @POST("api/appAdmin/adminHeath")
    Observable<BaseBean<AdminHeathResultBean>> requestAdminHeath(
            @Body RequestBody body
    );

    /**
     * 历史健康跟踪曲线
     */
    @POST("api/appAdmin/adminHeathWeekly")
    Observable<BaseBean<AdminHeathWeeklyResultBean>> requestAdminHeathWeekly(
            @Body RequestBody body
    );

    /**
     * 核酸检测信息
     */
    @POST("api/appAdmin/appNuclein")
    Observable<BaseBean<NucleinDetailResultBean>> requestNucleinDetail(
            @Body RequestBody body
    );


    /**
     * 疫苗管理信息
     */
    @POST("api/appAdmin/appVaccine")
    Observable<BaseBean<VaccineDetailResultBean>> requestVaccineDetail(
            @Body RequestBody body
    );



}
