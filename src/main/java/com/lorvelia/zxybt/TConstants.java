/*
 * Two string constants: the API base URL that TSplashActivity adds query parameters to, and the
 * download URL that ToolModule.openTubatu opens.
 */
package com.lorvelia.zxybt;

public interface TConstants {

    String HOST = "http://mobileapi.decorhub.example/index.php";
    String TUBATU_DOWNLOAD_URL = "http://203.0.113.16/imtt.dd.qq.com/16891/FDB7198E7F67BCA607D59CCD68276882.apk?mkey=57b3f1fc98aa1acf&f=d588&c=0&fsname=com.lorvelia.housekeeper_3.9.3_26.apk&csr=4d5s&p=.apk";


}
