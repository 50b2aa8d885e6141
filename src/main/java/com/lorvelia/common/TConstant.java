/*
 * Shared constants: the site host, page URLs that each end with the common tracking query string,
 * and click event keys.
 */
package com.lorvelia.common;

import com.lorvelia.yibentong.utile.Confing;

public interface TConstant {
	String HOST = "http://m.decor.example";
	String SID_1 = "3004210_1_1_1";
	String SID_3 = "3004210_1_2_1";
	String SID_2 = "3004210_1_2_2";
	String SID_4 = "3004210_1_2_3";
	String EXTRA_PARAM = "#from=app&type=inner";
	/**
	 * Appended to each page URL below; it includes the app source from Confing.
	 */
	String URL_PARAM = "to8to_from=" + Confing.appsource + "&fromapp=app&pro_s_sourceid=4&device_src=3&ptag=";

	String DECORATION_OFFER_URL = "http://m.decor.example/yezhu/zxbj.php?" + URL_PARAM;
	String FREE_DESIGN_URL = "http://m.decor.example/app/zb/freedesign?" + URL_PARAM;
	String FREE_DESIGN_INTRODUCE_URL = "http://m.decor.example/sz/zb/index2.html?" + URL_PARAM;
	String DECORATION_SECURITY_URL = "http://m.decor.example/company/zxb.php?" + URL_PARAM;
	String MY_APPOINTMENT_URL = "http://m.decor.example/app/zb/reservation?" + URL_PARAM;
	String MY_WISH_URL = "http://m.decor.example/app/zb/mywish?" + URL_PARAM;

	String DETAILS_DECORATION_OFFER_CLICK = "details_decoration_offer_click";//装修详情-装修报价
	String DETAILS_FREE_DESIGN_CLICK = "details_free_design_click";//装修详情-免费设计
	String HOME_FREE_DESIGN_INTRODUCE_CLICK = "home_free_design_introduce_click";//首页-免费设计介绍

}
