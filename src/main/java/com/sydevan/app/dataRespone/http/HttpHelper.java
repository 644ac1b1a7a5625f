/*
 * Gives each Header request in Api a new, empty HttpHeaders object.
 */
package com.sydevan.app.dataRespone.http;

import com.lzy.okgo.model.HttpHeaders;

public class HttpHelper {


    public static HttpHeaders getHttpHeaders() {
        return new HttpHeaders();
    }


}
