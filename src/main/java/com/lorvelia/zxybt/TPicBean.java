/*
 * Holds the image url of a splash ad, read through getImgurl.
 */
package com.lorvelia.zxybt;

/**
 * 闪屏广告
 */
public class TPicBean {

    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }
}
