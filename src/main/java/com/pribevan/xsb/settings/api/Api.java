/*
 * Describes the settings module's server calls as an interface with no method bodies: each method
 * pairs a relative path with a GET or POST annotation and returns a BaseTask typed with RT wrapped
 * around that call's response class.
 */
package com.pribevan.xsb.settings.api;

import com.core.network.BaseTask;
import com.pribevan.xsb.settings.response.AboutUsCheckVersionResponse;
import com.pribevan.xsb.settings.response.AccountLicenseResponse;
import com.pribevan.xsb.settings.response.AgreementResponse;
import com.pribevan.xsb.settings.response.CopyRightInfoResponse;
import com.pribevan.xsb.settings.response.CopyRightResponse;
import com.pribevan.xsb.settings.response.LogoutResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;

public interface Api {
    /**
     * Only logout below uses POST; every other call here, starting with this agreement request, is
     * a GET, and none of them takes an argument.
     */
    @GET("account/agreement")
    BaseTask<RT<AgreementResponse>> getAgreement();

    /**
     * 退出登录
     */
    @POST("zbtxz/log_out")
    BaseTask<RT<LogoutResponse>> logout();

    /**
     * 检查版本更新
     */
    @GET("app_version/detail")
    BaseTask<RT<AboutUsCheckVersionResponse>> getAppVersion();

    /**
     * 版权声明
     */
    @GET("about/copyright_notice")
    BaseTask<RT<CopyRightResponse>> getCopyrightNotice();

    /**
     * 版权信息
     */
    @GET("about/copyright_info")
    BaseTask<RT<CopyRightInfoResponse>> getCopyrightInfo();

    /**
     * 获取资质证照
     */
    @GET("account/licence")
    BaseTask<RT<AccountLicenseResponse>> getAccountLicense();
}
