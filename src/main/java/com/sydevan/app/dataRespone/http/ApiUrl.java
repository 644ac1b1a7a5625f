package com.sydevan.app.dataRespone.http;

/**
 * Holds endpoint URLs built once at class load from the base address.
 */
public class ApiUrl {
    /** 请求路径头部 */
    private final static String MAIN_URL = "https://api.service.example";
    /**
     * Only getUrl decides which base is used: the system property api.url, when set, points the
     * app at another host (the server stand-in on this machine), else MAIN_URL.
     */
    private final static String TEST_MAIN_URL = "https://api.service.example";

    /**
     * Constants holder; the constructor throws so no instance is ever created.
     */
    private ApiUrl() throws Exception {
        throw new Exception("常量类不可实例化");
    }

    /**
     * Called during static initialisation, so the base must be a constant available before the URL
     * fields below.
     */
    private static String getUrl() {
        return System.getProperty("api.url", MAIN_URL);
    }

    /** 登录的接口 */
    public final static String LOGIN = getUrl() + "/v1/login";
    /** 获取验证码(注册)的接口 */
    public final static String SEND_CODE= getUrl()+ "/v1/send_code";
    /**首页*/
    public final static String HOME_LIST = getUrl()+ "/v1/center_index";
    /**我的接单*/
    public final static String ORDER_LIST = getUrl()+ "/v1/order_list";
    /**获取更多评论*/
    public final static String MORE_COMMENT = getUrl()+ "/v1/more_comment";
    /**获取公司信息*/
    public final static String COMPANY_DETAIL = getUrl()+ "/v1/company_info";
    /** 公司列表 */
    public final static String COMPANY_LIST = getUrl()+ "/v1/company_list";
    /** 用户协议 */
    public final static String USER_XIEYI = getUrl()+ "/v1/agreement";
    /**发布需求*/
    public final static String FABU_XUQIU = getUrl()+ "/v1/publish";
    /**获取返回服务*/
    public final static String HUO_QU_SERVICE = getUrl()+ "/v1/return_service_list";
    /**获取课程的分类titel*/
    public final static String COURSE_CATEGORY = getUrl()+"/v1/video_type";
    /**获取课程的列表*/
    public final static String COURSE_LIST = getUrl()+"/v1/video_list";
}
