/*
 * Collects endpoint URLs as public static final Strings, each usually joined from the base
 * SERVER_ADDRESS, the SERVER_KANCHE segment and a path literal. Every operand is itself a
 * constant, so the compiler folds each concatenation into one string and copies it into any class
 * that reads it; nothing here runs or changes at run time. The class holds no state and no
 * methods. Constants are grouped under header comments by feature, and several differently named
 * constants resolve to the same path.
 */
package com.eltetix.net;

public class ServerUrl {




    /**
     * Segment placed between SERVER_ADDRESS and the path in most constants; those that skip it
     * (PIC_SERVER, NEWS_KANCHE_DETAIL_URL, GET_KANKE_DETAIL_SHARE, GET_CAR_MODEL_INFO,
     * GET_VERSION) are unaffected by a change here.
     */
    public static final String SERVER_KANCHE = "";
    /**
     * Ends in a slash like SERVER_ADDRESS, so it can be joined directly to a path literal that has
     * no leading slash.
     */
    public static final String SERVER_AICHE = "aichetong-server/";



      /**
       * Ends with a slash, which is why every path literal in this class starts without one;
       * joining them, as in GET_VERSION, gives exactly one separator between host and path.
       */
      public static final String SERVER_ADDRESS = "https://www.carreview.example/";   //远程服务器



    /**
     * These four URLs differ only in the page file under dzkc/; like every constant here they
     * carry no query string, so any parameters must be added where the request is built.
     */
    public static final String DING_CHE = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/dzkc_dingche_wap.x";
    public static final String SHI_JIA = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/dzkc_shijia_wap.x";
    public static final String XUAN_CHE = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/dzkc_xuanche_wap.x";
    public static final String TI_CHE = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/dzkc_tiche_wap.x";


    /**
     * Its file name add_uacRecord.x also ends XUNJIA_BUY_CAR, but the extra zsmc3/index/
     * directories make this a different path, so the two are not interchangeable.
     */
    public static final String TO_CONSULT_PRICE = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/zsmc3/index/add_uacRecord.x";


    /**
     * Skips SERVER_KANCHE and ends with a slash, so it serves as a prefix to which a file name is
     * appended, unlike the complete page URLs around it.
     */
    public static final String PIC_SERVER = SERVER_ADDRESS + "file/a/carcover/"; //头像服务器


    /**
     * 微信分享
     */
    public static final String SHARE_APP = SERVER_ADDRESS + SERVER_KANCHE + "kcb/download.htm";



    /**
     * Three kanke share or detail constants point at three different paths: this one under
     * wap/kanke/, GET_KANKE_DETAIL_SHARE under moblie/, and KANKE_SHARE_DETAIL_URL under dzkc/.
     */
    public static final String KANKE_SHARE_DETAIL = SERVER_ADDRESS + SERVER_KANCHE + "wap/kanke/kk_article.x"; //看客列表分享详情地址



    /**
     * 图片上传
     */
    public static final String UPLOAD_IMAGE = SERVER_ADDRESS + SERVER_KANCHE + "uploadserver_app.x";

    /**
     * 注册
     */
    public static final String REGISTER = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/regist/implement.x"; //注册
    public static final String SELECT_PRICE = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/regist/selectionPrice.x"; //选择价位
    public static final String SELECT_PHASE = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/regist/selectionPhase.x"; //选择车系

    /**
     * 验证码
     */

    public static final String GET_CODE = SERVER_ADDRESS + SERVER_KANCHE + "smsserver.x";   //获取验证码（带登陆）
    /**
     * Same path as GET_CODE above but held in a separate constant, so editing one of the two
     * leaves the other pointing at the old path.
     */
    public static final String AMEND_PHONE = SERVER_ADDRESS + SERVER_KANCHE + "smsserver.x";

    /**
     * 个人详情
     */
    public static final String AMEND_SEX = SERVER_ADDRESS + SERVER_KANCHE +"dzkc/login/updateSex.x"; //修改个人信息
    /**
     * Every profile URL in this block sits under dzkc/login/; AMEND_SEX and CHANGE_BRITHDAY are
     * separate paths despite sharing a trailing comment.
     */
    public static final String PERSONAL_DETAILS_MAIN = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/getPersonalData.x"; //个人详情主页
    public static final String UPLOAD_HEAD = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/updateHead.x"; //修改头像
    public static final String AMEND_PERSONALIZED_SIGNATURE = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/updateSignature.x"; //个性签名
    public static final String AMEND_USER_NAME = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/updateNick.x"; //修改用户名
    public static final String CHANGE_BRITHDAY = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/updateBirthday.x"; //修改个人信息
    public static final String EXIT_ACCOUNT = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/signOut.x"; //退出登陆


    /**
     * 首页
     */
    public static final String MAIN_RECOMMEND = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/tuijian_index.x";//首页推荐
    public static final String IN_SELECT = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/inchoose_index.x";//头部精选
    /**
     * CHANGE_NEWS and CHANGE_USER share the _tuijian_index.x suffix with MAIN_RECOMMEND, as does
     * CHANGE_CARS, which is declared in the car block below.
     */
    public static final String CHANGE_NEWS = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/add_article_tuijian_index.x";//换一换新闻
    public static final String CHANGE_USER = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/updateUserList_tuijian_index.x";//换一换用户


    /**
     * 咨询
     */
    public static final String GET_NEWS_LIST = SERVER_ADDRESS + SERVER_KANCHE + "news/getBangDan.x";//垂直榜单
    public static final String GET_NEWS_ALL = SERVER_ADDRESS + SERVER_KANCHE + "news/getPage.x";//通用新闻

    /**
     * Listed with the news URLs but served from the kanke/ directory rather than news/, unlike
     * GET_NEWS_LIST and GET_NEWS_ALL.
     */
    public static final String GET_NEWS_KANKE = SERVER_ADDRESS + SERVER_KANCHE + "kanke/articles/page.x";//看客文章列表
    public static final String NEWS_ALL_DETAIL_URL = SERVER_ADDRESS + SERVER_KANCHE + "news/info.x";//通用新闻详情
    /**
     * Bypasses SERVER_KANCHE and uses the moblie/ directory, the same one as
     * GET_KANKE_DETAIL_SHARE.
     */
    public static final String NEWS_KANCHE_DETAIL_URL = SERVER_ADDRESS + "moblie/app_kk_article.x";//看车文章详情
    public static final String NEWS_ALL_DETAIL_COMMENT = SERVER_ADDRESS + SERVER_KANCHE + "news/comment.x";//评论新闻
    /**
     * Resolves to the same path as ANSWER_DETAIL_COMMENT in the comment block further down.
     */
    public static final String ADD_BLOG_COMMENT = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/addblogcomment.x";//通讯录添加评论
    public static final String NEWS_KANKE_DETAIL_COMMENT = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/add_kanke_comment.x";//看客评论
    /**
     * The news/ zan, zanList and cancelZan paths are distinct from the KANKE_*_ZAN and
     * ANSWER_*_ZAN paths, so each group needs its own constant.
     */
    public static final String NEWS_ADD_ZAN = SERVER_ADDRESS + SERVER_KANCHE + "news/zan.x";//点赞
    public static final String NEWS_FAVOR_LIST = SERVER_ADDRESS + SERVER_KANCHE + "news/zanList.x";//点赞列表
    public static final String NEWS_DELETE_ZAN = SERVER_ADDRESS + SERVER_KANCHE + "news/cancelZan.x";//取消点赞
    /**
     * The four share URLs from here down end in wap_share.x; each pairs with a non-share path,
     * e.g. NEWS_ALL_DETAIL_URL uses news/info.x while this one uses news/info_wap_share.x.
     */
    public static final String NEWS_SHARE_DETAIL_URL = SERVER_ADDRESS + SERVER_KANCHE + "news/info_wap_share.x";//通用新闻分享详情
    public static final String VIDEO_SHARE_DETAIL_URL = SERVER_ADDRESS + SERVER_KANCHE + "news/wap/video_info_wap_share.x";//视频分享详情
    public static final String ANSWER_SHARE_DETAIL_URL = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/answer_wap_share.x";//回答分享详情
    public static final String QUESTION_SHARE_DETAIL_URL = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/info_wap_share.x";//问答微信分享详情
    /**
     * Its share counterpart is KANKE_SHARE_DETAIL_URL at the end of the class, which adds
     * _wap_share to the same dzkc/review_info base name.
     */
    public static final String KANKE_ASSESS_DETAIL_WEB = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/review_info.x";//看客测评
    /**
     * The file name delComment.x also appears in ANSWER_DELETE_COMMENT, but under
     * dzkc/jiaoliutaolun/ instead of news/, so the two paths differ.
     */
    public static final String DELETE_NEWS_COMMENT = SERVER_ADDRESS + SERVER_KANCHE + "news/delComment.x";//删除评论
    public static final String COMMENT_MORE_DETAIL = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/get_answer_reply_commentlist.x";//回答评论列表
    /**
     * GET_ANSWER_DETAIL_SHARE, GET_NEWS_DETAIL_SHARE and GET_KANKE_DETAIL_SHARE each use a
     * different directory, and the last one also skips SERVER_KANCHE.
     */
    public static final String GET_ANSWER_DETAIL_SHARE = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/answer_info.x";//分享来源列表问答详情
    public static final String GET_NEWS_DETAIL_SHARE = SERVER_ADDRESS + SERVER_KANCHE + "news/article_detail.x";//分享来源列表新闻详情
    public static final String GET_KANKE_DETAIL_SHARE = SERVER_ADDRESS + "moblie/kk_article.x";//分享来源列表看客详情

    /**
     * 视频
     */
    public static final String VIDEO_LIST = SERVER_ADDRESS + SERVER_KANCHE + "news/getVideoList.x";//视频列表
    /**
     * Uses the news/wap/ directory, matching VIDEO_SHARE_DETAIL_URL, whose file name only appends
     * _wap_share to video_info.
     */
    public static final String VIDEO_DETAIL_URL = SERVER_ADDRESS + SERVER_KANCHE + "news/wap/video_info.x";//视频详情


    /**
     * 搜索
     */
    public static final String SEARCH_INVITE = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/searchmapbyusernick.x";//搜索邀请回答框人
    /**
     * SEARCH_LIST and SEARCH_USER_LIST are sibling files directly under dzkc/, while SEARCH_INVITE
     * above sits under dzkc/jiaoliutaolun/.
     */
    public static final String SEARCH_LIST = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/search_content_list.x";//搜索内容
    public static final String SEARCH_USER_LIST = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/search_user_list.x";//搜索用户


    /**
     * 车型详情
     */
    public static final String PRAISE_CAR_ALL = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/cppdetail_chekuan.x"; //全部车款参数
    /**
     * ADD_COLLECT_CARS and CANCLE_COLLECT_CARS resolve to the same paths as KANKE_ADD_COLLECTION
     * and KANKE_DELETE_COLLECTION in the review block.
     */
    public static final String ADD_COLLECT_CARS = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/add_favorites.x";//添加收藏车款
    public static final String CANCLE_COLLECT_CARS = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/delete_favorites.x";//取消收藏车款
    public static final String ALL_COLOR = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/cppdetail/picture_color.x";//车辆图片全部颜色
    public static final String CAR_PIC = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/cppdetail_picture.x";//车辆图片
    public static final String CAR_PIC_ALL = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/big_picture.x";//车辆所有图片
    public static final String CAR_MOUTH = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/kkreview_koubei.x";//车辆口碑
    public static final String CAR_SETTING = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/cppdetail_peizhi.x";//车辆配置
    /**
     * Uses a get/car/ directory instead of the dzkc/ used by the rest of this block.
     */
    public static final String CPP_DETAIL = SERVER_ADDRESS + SERVER_KANCHE + "get/car/pinpai/detail.x"; //车型
    public static final String FIRST_BARND_DATA = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/car/pinpai_hot.x";//热门品牌
    /**
     * Shares the _tuijian_index.x suffix with the home-page constants rather than the cppdetail_
     * files around it.
     */
    public static final String CHANGE_CARS = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/updateCppDetailList_tuijian_index.x";//车型比较
    /**
     * 车型pk排行榜
     */
    public static final String GET_CAR_NAME = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/querytagbytitle.x";//获取车型名称
    public static final String CAR_MODEL_PK = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/cppdetail_chexingduibi.x";//车型pk
    /**
     * Built on SERVER_ADDRESS alone, so unlike its neighbours it ignores SERVER_KANCHE.
     */
    public static final String GET_CAR_MODEL_INFO = SERVER_ADDRESS + "zsmc2/cardetail/m_zongshu.x";//排行榜详情
    public static final String INFO_FRAGMENT = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/cppdetail_zixun.x"; //资讯详情
    /**
     * The follow and fan URLs below sit under zsmc2/, split between userFocus/ and userFans/.
     */
    public static final String ADD_ATTENTION = SERVER_ADDRESS + SERVER_KANCHE + "zsmc2/userFocus/addUserFocusCool.x";//关注某个人
    public static final String CANCLE_ATTENTION = SERVER_ADDRESS + SERVER_KANCHE + "zsmc2/userFocus/cancelFocusCool.x";//取消关注某个人
    public static final String ATTENTION_LIST = SERVER_ADDRESS + SERVER_KANCHE + "zsmc2/userFocus/getUserFocusCoolByPageUid.x";//关注列表
    public static final String FANS_LIST = SERVER_ADDRESS + SERVER_KANCHE + "zsmc2/userFans/getUserFansByPageUid.x";//粉丝列表
    public static final String FOCUS_COUNT = SERVER_ADDRESS + SERVER_KANCHE + "zsmc2/userFocus/getFansNum.x";
    /**
     * CONDITION_FIND_CAR and CONDITION_FIND_CAR_RESULT are siblings under xuanche/ whose file
     * names differ only by the m_total_ versus m_ prefix.
     */
    public static final String CONDITION_FIND_CAR = SERVER_ADDRESS + SERVER_KANCHE + "xuanche/m_total_tiaojianXuanche.x";//定条件找车获取车信息
    public static final String CONDITION_FIND_CAR_RESULT = SERVER_ADDRESS + SERVER_KANCHE + "xuanche/m_tiaojianXuanche.x"; //条件找车 结果



    /**
     * 网络接口
     */
    public static final String GET_VERSION = SERVER_ADDRESS + "m_version.x";   //获取版本
    /**
     * 测评标签
     */
    public static final String GET_HOT_FLAG = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/kkreview_hot_tag.x";  //获取热门标签
    /**
     * All four tag URLs in this block are dzkc/kkreview_..._tag.x files differing only in the
     * middle words.
     */
    public static final String GET_USER_FLAG = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/kkreview_user_tag.x";  //获取用户标签
    public static final String NEW_FLAG = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/kkreview_add_user_tag.x";  //新增用户标签
    public static final String DELETE_FLAG = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/kkreview_delete_user_tag.x";  //删除用户自定标签
    /**
     * 测评列表
     */
    public static final String KANKE_ASSESS_LIST = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/kkreview_getlist.x";//看客测评
    public static final String KANKE_ASSESS_DETAIL = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/kkreview_getReviewInfo.x";//看客测评详情
    /**
     * KANKE_ADD_ZAN and KANKE_DELETE_ZAN use the kkreview_ prefix and are separate from the news/
     * zan paths.
     */
    public static final String KANKE_ADD_ZAN = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/kkreview_addUserZan.x"; //点赞
    public static final String KANKE_DELETE_ZAN = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/kkreview_deleteUserZan.x"; //取消点赞
    public static final String KANKE_ADD_COMMENT = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/addkkreviewcomment.x";//评论看客测评
    /**
     * Identical to ADD_COLLECT_CARS and CANCLE_COLLECT_CARS, so the same pair of paths is reached
     * from both constant pairs, and each constant must be edited on its own.
     */
    public static final String KANKE_ADD_COLLECTION = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/add_favorites.x"; //测评收藏
    public static final String KANKE_DELETE_COLLECTION = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/delete_favorites.x"; //测评取消收藏

    public static final String KANKE_FAVOR_LIST = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/kkreview_user_zan_list.x";//点赞列表

    /**
     * 发布测评
     */
    public static final String ADD_BRIEF_ASSESS = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/add_simple_kkreview.x";//简要测评
    /**
     * Both publishing URLs are dzkc/add_*_kkreview.x files, and only the middle word differs.
     */
    public static final String SUBMIT_MAJOR_DATA = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/add_specialty_kkreview.x";//专业参数测评


    /**
     * 询底价
     */
    public static final String XUNJIA_BUY_CAR = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/add_uacRecord.x";//询价

    /**
     * 问答
     */
    public static final String QUESTION_SEARCH = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/querybykey.x";//搜索问答
    public static final String QUESTION_FAVOR_LIST = SERVER_ADDRESS +SERVER_KANCHE+"dzkc/jiaoliutaolun/jiaoliu_user_zan_list.x"; //问答点赞
    /**
     * QUESTION_DETAIL and QUESTION_SUBMIT are getone.x and add.x under dzkc/jiaoliutaolun/, the
     * directory that most question and comment URLs share.
     */
    public static final String QUESTION_DETAIL = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/getone.x";//问答详情
    public static final String QUESTION_SUBMIT = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/add.x";//提交问答

    /**
     * 车型比较
     */
    public static final String GET_LEVE_COUNTRY = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/getLoginRandCppDetailList.x";//获取国家车型列表


    /**
     * 身份绑定
     */

    public static final String BIND_DEVICE = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/bindDevice.x";   //绑定设备



    /**
     * 经销商
     */
    public static final String DEALER_INFO = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/chexing/getDealersInfo.x";
    /**
     * Neither dealer constant has a trailing comment; both are dzkc/ paths, the first in a
     * chexing/ subdirectory.
     */
    public static final String SUMMARIZE_INFO = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/inchoose_cppDetail_info.x";


    /**
     * 登录
     */
    public static final String LOGIN = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/implement.x";
    public static final String THREE_LOGIN = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/thirdParty.x";
    public static final String CHANGE_ADDRESS = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/updateArea.x"; //修改用户地址





    /**
     * 修改密码
     */
    public static final String UPLOAD_PASSWORD = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/updatePass.x";


    /**
     * 城市选择
     */
    public static final String ALL_CITY = SERVER_ADDRESS + SERVER_KANCHE + "city/getAllCity.x";
    /**
     * GET_ADDRESS and ALL_CITY_CONTAIN_PROVINCE resolve to the same city/shengshiinfo.x path,
     * while ALL_CITY uses getAllCity.x in the same directory.
     */
    public static final String GET_ADDRESS = SERVER_ADDRESS + SERVER_KANCHE + "city/shengshiinfo.x";
    public static final String ALL_CITY_CONTAIN_PROVINCE = SERVER_ADDRESS + SERVER_KANCHE + "city/shengshiinfo.x";


    /**
     * 我的收藏
     */
    public static final String COLLECT_LIST_ITEM = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/getCollection.x"; //个人中心-收藏

    /**
     * 修改阅读时间
     */
    public static final String MODIFICATION_TIME = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/updateReadTime.x";
    /**
     * ALL_READED uses updateAllReadTime.x, while CHANGE_READ_NUM below repeats the
     * updateReadTime.x path of MODIFICATION_TIME exactly.
     */
    public static final String ALL_READED = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/updateAllReadTime.x"; //全部已读
    public static final String CHANGE_READ_NUM = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/updateReadTime.x"; //个人中心-更换浏览量

    /**
     * 查看向我提问
     */
    public static final String INVITE_LIST = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/blogInviteAnswerList.x";
    /**
     * Its file name matches that of ATTENTION_LIST, but this one lives under dzkc/jiaoliutaolun/
     * instead of zsmc2/userFocus/, so the two are different paths.
     */
    public static final String INVITE_FOLLOW_LIST = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/getUserFocusCoolByPageUid.x";
    public static final String INVITE_QA = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/invite_answer.x"; //邀请回答
    /**
     * 我的头条
     */
    public static final String ASK_LIST_ITEM = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/getInterlocution.x"; //个人中心-提问
    public static final String APPRAISAL_LIST_ITEM = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/getReview.x"; //个人中心-测评
    public static final String COMMENT_LIST_ITEM = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/getCommentList.x"; //个人中心-评论
    /**
     * SUBMIT_HOT_CAR and REMIND_COUNT stay under dzkc/login/ like the list URLs above, while
     * MY_REMIND moves to msgkc/.
     */
    public static final String SUBMIT_HOT_CAR = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/updateAiChe.x";//提交热爱车型
    public static final String REMIND_COUNT = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/getUnreadNum.x";//系统消息数量
    public static final String MY_REMIND = SERVER_ADDRESS + SERVER_KANCHE + "msgkc/get_dzkc_reply.x";
    /**
     * 忘记密码
     */
    public static final String FORGET_PWD = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/login/resetPass.x";
    /**
     * 动态评论列表
     */
    public static final String COMMUNITY_LIST = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/getbloglist.x"; //通讯录评论列表
    public static final String ANSWER_ADD_ZAN = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/zan_comment.x"; //通讯录回答评论点赞
    public static final String COMMENT_ADD_ZAN = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/update_zan_comment.x"; //通讯录动态评论点赞
    /**
     * ANSWER_DELETE_ZAN uses delete_comment.x while ANSWER_DELETE_COMMENT uses delComment.x, so
     * similar names here do not imply similar paths.
     */
    public static final String ANSWER_DELETE_ZAN = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/delete_comment.x"; //通讯录回答评论取消点赞
    public static final String COMMENT_DETAIL = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/getBlogReplyCommentByTopic.x"; //评论详情页面
    public static final String COMMENT_LIST = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/get_commentlist.x"; //评论列表
    /**
     * COMMENT_DETAIL_ADD and COMMENT_DETAIL_DELETE share a trailing comment but are add_ and
     * delete_ variants of the replay_comment_list.x file that PUSH_COMMENT_DETAIL points to.
     */
    public static final String COMMENT_DETAIL_ADD = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/add_replay_comment_list.x"; //评论详情列表
    public static final String COMMENT_DETAIL_DELETE = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/delete_replay_comment_list.x"; //评论详情列表
    public static final String DELETE_KANKE_COMMENT = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/delete_review_comment.x";  //删除看客评论
    public static final String DELETE_ANSWER_COMMENT = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/delete_answer_comment.x";  //删除回答评论
    public static final String PUSH_COMMENT_DETAIL = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/replay_comment_list.x"; //评论详情列表（通知专用）
    /**
     * A cppdetail_ file like the car-model URLs, though declared in the comment block.
     */
    public static final String CARS_VIDEO = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/cppdetail_video.x"; //视频详情
    public static final String ANSWER_DELETE_COMMENT = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/delComment.x"; //删除回答的评论
    /**
     * Same path as ADD_BLOG_COMMENT in the news block; ANSWER_DETAIL_ADD_COMMENT on the next line
     * is a different file, addblog_answer_comment.x.
     */
    public static final String ANSWER_DETAIL_COMMENT = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/addblogcomment.x"; //回答详情页添加评论
    public static final String ANSWER_DETAIL_ADD_COMMENT = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/addblog_answer_comment.x"; //回答详情页评论的回复
    /**
     * 通讯录
     */
    public static final String ANSWER_DETAIL_URL = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/jiaoliutaolun/answer.x";//回答详情加载
    /**
     * Share counterpart of KANKE_ASSESS_DETAIL_WEB, differing only by _wap_share; it has no
     * trailing comment and follows the usual base plus SERVER_KANCHE pattern.
     */
    public static final String KANKE_SHARE_DETAIL_URL = SERVER_ADDRESS + SERVER_KANCHE + "dzkc/review_info_wap_share.x";

}
