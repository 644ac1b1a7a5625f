/*
 * String constants for request parameter names, grouped by the screen that sends them. Each value
 * equals its field's name, so the field name is the exact key the server receives.
 */
package com.sydevan.app.dataRespone.http;

public class RequestKey {

    /*全局使用*/
    public static final String code = "code";
    public static final String token = "token";
    public static final String page = "page";
    public static final String size = "size";

    public static final String tel = "tel";
    public static final String id = "id";

    //首页
    public static final String user_id = "user_id";
    public static final String company_id= "company_id";

    // 发布需求
    public static final String service_id = "service_id";
    public static final String type_id = "type_id";
    public static final String name = "name";
    public static final String phone = "phone";
    public static final String city = "city";
    public static final String desc = "desc";
    // 返回服务
    public static final String salary = "salary";
    public static final String contacts = "contacts";


    /*联系客服的content*/
    public static final String content = "content";

}
