/*
 * Holds shared constants: the preference key under which SharedPreferenceUtil stores the
 * serialized user record, numeric flags and a crop request code, a local image directory, and
 * string identifiers that the inline comments describe as broadcast and refresh signals. Senders
 * and receivers have to use the same constant for a signal to match.
 */
package com.eltetix.util;

/**
 *
 * 保存常量
 */
public class ConstantsUtil {

	/** * 用户信息缓存名称 */
	public static final String USERINFO = "userinfo";

	/** * 标识 */
	public static final int FLAG_CHOOSE_IMG = 444;// 信息发布，选择相册
	public static final int FLAG_CHOOSE_CAMERA = 555;

	/**
	 * Not final, so it is evaluated once when the class first loads, from
	 * JFileKit.getSDCardPath(), and any code may reassign it afterwards.
	 */
	public static String LOCAL_IMAGE_PATH = JFileKit.getSDCardPath() + "/eltetix/image/";

	/**
	 * The value 3 is distinct from the 444 and 555 flags above, so a single result handler can
	 * tell the three apart.
	 */
	public static final int REQUESTCODE_UPLOADAVATAR_CROP = 3;// 系统裁剪

	public static final String FRESH_USER_INFO = "REFRESH_CITY";//修改个人资料后刷新用户信息

	public static final String BROAD_REPLY = "broad_reply";// 发布广播接收器
	public static final String DRAFTS_REFRESH = "com.drafts.refresh";// 草稿箱刷新
	public static final String ANSWER_DETAIL = "com.answer.detail";// 作答详情刷新

	public static final String LOGIN_SUCCESS = "com.login.success";// 刷新界面(登录成功)
	public static final String NEW_FLAG  = "com.new.flag";
	public static final String REFRESH_CITY  = "REFRESH_CITY";// 刷新上次选定的城市
    public static final String FINISH_REGISTER = "com.finish.register";// 关闭注册
	public static final String UPDATE_SALES_RANKING = "com.update.sales.ranking";//更新销售冠军榜
	public static final String UPDATA_REMIND = "TO_UPDATA_REMIND";//更新小红点
	public static final String UPDATA_PK_COUNT = "TO_UPDATA_PK_COUNT";//更新PK次数

	public static final String ANSWER_CLEAN_FOLLOW = "com.clean.follow";// 作答详情刷新关注
	public static final String ANSWER_FOLLOW = "com.answer.follow";// 作答详情关注广播
	public static final String ANSWER_COMMENT = "com.answer.comment";// 作答问页面广播
	public static final String ANSWER_DELETE = "com.answer.delete";// 作答问详情页面广播

	public static final String KANKE_FOLLOW = "com.kanke.follow";// 看客页面关注
	public static final String KANKE_ADD_COMMENT = "com.kanke.add.comment";// 看客问页面广播
	public static final String KANKE_DELETE = "com.kanke.delete";// 看客问页面广播
	public static final String KANKE_USERS = "com.kanke.users";// 看客问页面广播

	public static final String LOTTERY_REFRESH = "is.to.guanzhu";//抽奖刷新关注
    public static final String SEARCH_CONTENT = "com.search.content";// 跳转到搜索内容

    public static final String QUESTIONS_FINISH = "com.questions.finish";//完成答卷
	public static final String OBTAIN_CAR_INFO = "TO_GET_CARS_INFO";
}
