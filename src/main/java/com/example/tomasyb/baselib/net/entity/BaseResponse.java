/*
 * A generic wrapper that Gson fills from the response JSON; datas stays null when the field is
 * absent, so callers check it.
 */
package com.example.tomasyb.baselib.net.entity;

import java.util.List;

//接口返回：{"code":0,"datas":[...]}
public class BaseResponse<T> {

    private int code;
    private List<T> datas;

    public int getCode() {
        return code;
    }

    public List<T> getDatas() {
        return datas;
    }
}
