/*
 * The JSON payload carried in a push's extra field, deserialized by Gson. type selects the
 * destination, and url and title are used for web pages.
 */
package com.lorvelia.common.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TPushResult implements Serializable {

    public static final int PUSH_KEY_MAIN = 0;//首页
    public static final int PUSH_KEY_H5 = 1;//H5跳转
    public static final int PUSH_KEY_DIARY = 2;//日记

    @SerializedName("type")
    public int type;
    @SerializedName("url")
    public String url;
    @SerializedName("title")
    public String title;
    /**
     * Without an annotation, Gson maps this field by its own name.
     */
    public String xid;

    public TPushResult(int type, String url, String title) {
        this.type = type;
        this.url = url;
        this.title = title;
    }

    @Override
    public String toString() {
        return "TPushResult{" +
            "type=" + type +
            ", url='" + url + '\'' +
            ", title='" + title + '\'' +
            '}';
    }
}
