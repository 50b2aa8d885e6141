package com.lorvelia.yibentong.api;

/**
 * 请求接口－常量
 */
public class InterfaceConst {

    /**
     * Request codes, each a distinct value and not in declaration order. A new code must not reuse
     * a taken number.
     */
    public final static int mapWaters = 4096; //地图
    /**
     * Both share one comment, but the values differ.
     */
    public final static int experinfo = 4099;  //常见问题
    public final static int exper = 4098;  //常见问题
    public final static int type_congig = 4097;  //码表
    public final static int apply = 4100; // 申请接口
    public final static int city = 4102; // 城市接口
    public final static int gongdi = 4101; // 工地接口
    public final static int free = 4103; // 免费接口
    public final static int longlogin = 4104; // 远程工地登录接口
    public final static int longapply = 4105; // 远程工地申请接口
    public final static int longpic = 4112; // 工地图片接口
    public final static int qq_login = 4114;  //qq登录接口
    public final static int yusuan = 4113;  //预算接口
    public final static int bidu_list = 4115;  //必读接口
    public final static int youhuijuan = 4118;  //优惠券接口
    public final static int to8to_login = 4119;  //用户登录
    public final static int yuyue = 4120;  //预约
    public final static int sendmessage = 4121;   //发送短信
    public final static int saveyusyuan = 4116; //预算设置
    public final static int savejizhang = 4117;  //记账的接口

    /**
     * These three sit apart from the 4096–4121 block.
     */
    public final static int yijianfankui = 4241; //意见反馈提交接口
    public final static int cilentuserinfor = 4242; //用户信息接口
    public final static int editeusername = 4243; //个人资料修改
    /**
     * Listed with the user codes, but its value falls in the diary block, between 8195 and 8197.
     */
    public final static int addview = 8196; //浏览数统计


    //	 日记
    public final static int homechoose = 8192; // 首页
    public final static int rizi = 8193; // 日记列表
    public final static int rizi_info = 8194; // 日记详细
    public final static int diarytype = 8195; // 日记类型
    public final static int downloadyhj = 8197; // 日记现金券码表
    public final static int rizi_jh = 8198; // 日记见证列表
}
