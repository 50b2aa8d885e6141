/*
 * Gathers the server endpoint addresses the app calls, most of them built as the Host script plus
 * an action query parameter, along with base prefixes for image files. Request code elsewhere
 * reads these fields; a few are not final and so can be reassigned while the app runs.
 */
package com.lorvelia.yibentong.api;

public class DefineApi {


	/**
	 * Changing this value moves every endpoint built from it, but not the full literal addresses
	 * below, which name the same site on their own.
	 */
	public static final String Host = "http://www.decor-helper.example/mobileapp/zxhelper.php";
	public static final String CITY_URL = Host + "?action=gettown";
	/**
	 * Points at a different script and already carries a source parameter, so any extra parameter
	 * must be joined with an ampersand.
	 */
	public static final String COMPANY_URL = "http://www.decor-helper.example/mobileapp/zxhelperandroid.php?action=getcomp&source=1";  //获取公司
	// 	圖库
	public static String TUKU_URL=Host+"?action=getimg";
	public static final String uploadImage_URL = Host
			+ "?action=setgongdipic";
	/**
	 * Uses the host name without the www prefix, unlike Host.
	 */
	public static final String LONGPIC_URL="http://decor-helper.example/mobileapp/zxhelper.php?action=getgongdipic";


	/**
	 * Diary calls go to a separate script, so these are written out in full rather than built on
	 * Host.
	 */
	public static final String SENDDIARY_URL = "http://www.decor-helper.example/mobileapp/zxdiary.php?action=postthread";
	public static final String HOMECHOOSE_URL= Host+"?action=getslide";
	public static final String DIARYTYPE_URL="http://www.decor-helper.example/mobileapp/zxdiary.php?action=getthreadtype";

	public static final String RIZI_URL = "http://www.decor-helper.example/mobileapp/zxdiary.php?action=getdiary";
	public static final String RIZI_INFO_URL = "http://www.decor-helper.example/mobileapp/zxdiaryandroid.php?action=getposts";
	public static final String REPLYT_URL = "http://www.decor-helper.example/mobileapp/zxdiary.php?action=replythread";
	public static final String YIJIANFANKUI = Host+"?action=feedback";
//  	预算
	public static final String YUSUAN_URL=Host+"?action=getyushuan";
	public static String HTTP_URL =Host+"?action=getrecommendapp";
	public static final String DOWNLOADYHJAPI_URL =Host+"?action=downloadyouhui";
//	上传头像
	public static String UP_LOAD_USERHEAD_URL = Host
			+ "?action=setheadphoto";

	public static final String MAP_URL = Host
			+ "?action=getimg";
	/**
	 * Image prefixes end in a slash so a relative file name can be appended directly.
	 */
	public static final String IMAGE_HEAD ="http://pic.decor-helper.example/";
	public static final String IMAGE_ZHENGSHU_HEAD ="http://pic.decor-helper.example/c_zhengshu/";
	/**
	 * 案例图片
	 */

	public static final String IMAGE_COMPANY_ANLIE ="http://pic.decor-helper.example/c_newcase/";
	/**
	 * 记账接口
	 */
	public static final String SAVEJIZHANG_URL = Host
			+ "?action=setjizhang";
	/**
	 * 设定预算
	 */
	public static final String SAVEYUSUAN_URL = Host+"?action=setyushuan";
	/**
	 * 记账详细
	 */
	public static final String KaizhiMingxi_URL = Host+"";
	/**
	 * 智能报价
	 */
	public static final String Zhinengbaojia_URL = Host+"?action=setbaojia";
	/**
	 * 记账删除接口
	 */
	public static String JiZhang_Delete_URL = Host
			+ "?action=deljizhang";

	public static final String TYPE_CONFIG_URL =Host+"?action=getconfig";
	/**
	 * The two verify endpoints use another script, ask_model.php, and are not tied to Host.
	 */
	public static final String QQ_URL ="http://www.decor-helper.example/mobileapp/ask_model.php?action=verify_qq_ask";
	public static final String TO8TO_URL ="http://www.decor-helper.example/mobileapp/ask_model.php?action=verify_to8to_ask";
	public static final String TYPE_GONGDI_URL =Host+"?action=getgongdi";// 工地列表接口
	public static final String TYPE_FREE_URL =Host+"?action=freeapply";// 申请免费录单接口
		public static final String TYPE_LONGLOGIN_URL ="http://decor-helper.example/mobileapp/zxhelper.php?action=entergongdi"; // 远程工地登录接口
		public static final String TYPE_LONGAPPLY_URL =Host+"?action=gongdiapply"; // 远程工地申请接口
	public static final String LONG_IMAGE_PIC="http://decor-helper.example/pic/gongdi_pic/";
		public static final String TYPE_YUYUE_URL =Host+"?action=yuyuegongdi"; // 预约工地接口
		public static final String TYPE_SENDMESSAGE_URL =Host+"?action=sendmessage"; // 发送短信接口
	/**
	 * Same action as uploadImage_URL.
	 */
	public static String YUANCHENG_GONGDI_UPLOADIMGS_URL =Host+"?action=setgongdipic";// 上传工地图片接口
	public static final String YOUHUIJUAN_URL =Host+"?action=getyouhuiquan"; // 优惠券接口
	public static final String BIDU_ARTLIST =Host+"?action=getread"; // 必读接口
	public static final String ADD_VIEW_URL =Host+"?action=addviewnumber"; // 浏览数统计接口
// 用户信息
public static final String CILENT_URL =Host+"?action=getuserinfo";
	public static final String EDITE_USERNAME_URL =Host+"?action=setusernick";
}
