/*
 * Gathers the app's fixed values in one place: endpoint URLs built by appending a path to one
 * shared base address, int codes kept beside many of those URLs, key and action strings, share
 * texts, absolute statistics URLs on another host, and database settings. No logic runs here.
 * Every member is static and all but one are final, so other classes read them directly without
 * creating an instance. Many endpoints come in pairs whose second member inserts "/draft" right
 * after the base, and a caller chooses the draft or live path by choosing the constant.
 */
package com.selrelor.tv.commen;

/**
 * 全局常量
 */
public class ConstantValue {

    public static final String TAG = "JXAU";
    
    /**
     * Each URL built from SERVER_IP joins it with a path literal. That is a constant expression,
     * so the compiler copies the full address into every class that reads it, and a change to this
     * base takes effect only in classes compiled afterwards. The statistics and share URLs further
     * down are written out in full and do not depend on it.
     */
    public static final String SERVER_IP = "https://api.vendor.example/fresh2";

    public static final String getUserInfo = SERVER_IP + "/User/getUserInfo";

    public static final String GETCODE = SERVER_IP+ "/util/verify_code";
    
    /**
     * Int codes like this one sit beside URLs but are independent values. The five- and six-digit
     * codes in this class are all different, which lets one code stand for one request. A new code
     * needs a number not yet used; 10001 and 10002, for example, are already taken.
     */
    public static final int GETCODE_RESULT = 10001;
    
    public static final String IS_LOGINOUT = "is_loginout";

    public static final String LOGIN_VALIDATE = SERVER_IP + "/user/login";;
    
    public static final int USER_LOGIN = 10002;
    
    /**
     * The "packageName." prefix is literal text and is not replaced by the app's real package
     * name. Any sender and receiver must use this exact string, and the same holds for
     * LOGIN_SUCCESSFULLY below.
     */
    public static final String USERINFO_CHANGE_ACTION = "packageName.userinfo_change_action";

    public static final String LOGIN_SUCCESSFULLY = "packageName.login_successfully_action";
    
    public static final String  GETVERSION = SERVER_IP + "/SysConfig/getVersion";
    
    public static final String FOCUS_LIST = SERVER_IP + "/discovery/follow";

    public static final int RESULT_FOCUSLIST = 10039;

    public static final String FEELING_LIST = SERVER_IP + "/video/crew";

    
    /**
     * This is the draft form of FEELING_LIST: "/video/crew" becomes "/draft/video/crew". The
     * _DRAFT pairs below follow the same pattern, so an endpoint that needs both forms needs two
     * constants kept in step.
     */
    public static final String FEELING_LIST_DRAFT = SERVER_IP + "/draft/video/crew";


    // 浏览历史
    public static final String VIEWED_LIST = SERVER_IP + "/game/goon";

    // 商店列表
    public static final String STORE_LIST = SERVER_IP + "/chapter/menu/store";

    public static final String STORE_LIST_DRAFT = SERVER_IP + "/draft/chapter/menu/store";

    // 章节列表
    public static final String LOAD_LIST = SERVER_IP + "/video/chapter";

    public static final String LOAD_LIST_DRAFT = SERVER_IP + "/draft/video/chapter";


    public static final String HOT_ACTOR = SERVER_IP + "/discovery/actor";

    public static final int HOT_ACTOR_LIST_RESULT = 20023;

    // 成就
    public static final String ACHIEVEMENT_LIST = SERVER_IP + "/chapter/menu/achievement";

    public static final String ACHIEVEMENT_LIST_DRAFT = SERVER_IP + "/draft/chapter/menu/achievement";

    // 人物信息
    public static final String ATTRIBUTE_LIST = SERVER_IP + "/chapter/menu/attr";

    public static final String ATTRIBUTE_LIST_DRAFT = SERVER_IP + "/draft/chapter/menu/attr";

    // 全局排行程度
    public static final String TO_GETRANK = SERVER_IP + "/zoe/fans/my/rank";

    // 参与粉丝排行列表接口
    public static final String PROFILE_ACTORFAN = SERVER_IP + "/zoe/fans/rank";
    public static final int RESULT_PROFILE_ACTORFANSLIST = 11013;

    /**
     * USER_SEX, COINNUM, GEMNUM, FRISTSPEEDCARD and HPNUM are key strings whose text equals the
     * field name, spelling included. Renaming a field is harmless, but changing its text would
     * stop matching anything written under the old key.
     */
    public static final String USER_SEX = "USER_SEX";

    public static final String COINNUM = "COINNUM";

    public static final String GEMNUM = "GEMNUM";

    public static final String FRISTSPEEDCARD = "FRISTSPEEDCARD";


    public static final String HPNUM = "HPNUM";

    /**
     * 保存存档
     */
    public static final String SAVE_SUBMIT = SERVER_IP + "/chapter/save/archive";

    /**
     * 保存存档
     */
    public static final String SAVE_SUBMIT_DRAFT = SERVER_IP + "/draft/chapter/save/archive";

    // 购买道具
    public static final String BUY_STORE = SERVER_IP + "/chapter/buy/prop";

    public static final String BUY_STORE_DRAFT = SERVER_IP + "/draft/chapter/buy/prop";

    // 章节成就
    public static final String SCOUT_CHAPTER_ACHIEVEMENT = SERVER_IP + "/chapter/achievement";
    /**
     * Unlike most pairs, this draft form carries a DRAFT_ prefix instead of a _DRAFT suffix, as do
     * the DRAFT_ constants below, so a search for "_DRAFT" alone misses them.
     */
    public static final String DRAFT_SCOUT_CHAPTER_ACHIEVEMENT = SERVER_IP + "/draft/chapter/achievement";

    // 购买存档
    public static final String BUY_SAVE = SERVER_IP + "/chapter/buy/archive";

    public static final String BUY_SAVE_DRAFT = SERVER_IP + "/draft/chapter/buy/archive";


    /**
     * DRAFT_VIDEO_SKIP_USE, DRAFT_VIDEO_POWER_USE, DRAFT_VIDEO_TIPS_USE and DRAFT_VIDEO_pitch_coin
     * are the draft forms of VIDEO_SKIP_USE, VIDEO_POWER_USE, VIDEO_TIPS_USE and VIDEO_pitch_coin,
     * which are declared further down.
     */
    public static final String DRAFT_VIDEO_SKIP_USE = SERVER_IP + "/draft/video/skip/use";

    public static final String DRAFT_VIDEO_POWER_USE = SERVER_IP + "/draft/video/power/use";

    public static final String DRAFT_VIDEO_TIPS_USE = SERVER_IP + "/draft/video/tips/use";

    public static final String DRAFT_VIDEO_pitch_coin = SERVER_IP + "/draft/video/pitch/coin";

    /**
     * START resolves to the "/scene" path and END to "/next". The paths, not the words in the
     * field names, decide which endpoint is called; the live pair GET_VIDEO_FRAGMENT_START and
     * GET_VIDEO_FRAGMENT_END maps the same way.
     */
    public static final String DRAFT_GET_VIDEO_FRAGMENT_START = SERVER_IP + "/draft/video/scene";

    public static final String DRAFT_GET_VIDEO_FRAGMENT_END = SERVER_IP + "/draft/video/next";


    /**
     * 进入故事请求
     */
    public static final int SERIES_VIDEO_INIT = 10022;
    /**
     * The code for this request, SERIES_VIDEO_INIT (10022), is declared on the line above rather
     * than after the URL.
     */
    public static final String SERIESDETAIL_VIDEOINIT = SERVER_IP + "/video/init";
    public static final String DRAFT_SERIESDETAIL_VIDEOINIT = SERVER_IP + "/draft/video/init";


    /**
     * 剧本内容
     */
    public static final String SERIESDETAIL_WATCH = SERVER_IP + "/video/game";
    public static final String DRAFT_SERIESDETAIL_WATCH = SERVER_IP + "/draft/video/game";

    /**
     * 分支的请求
     */
    public static final int SERIES_WATCH_RESULT = 10020;

    /**
     * 用户操作分支
     */
    public static final String GET_VIDEO_FRAGMENT_START = SERVER_IP + "/video/scene";

    public static final String GET_VIDEO_FRAGMENT_END = SERVER_IP + "/video/next";

    /**
     * 提示
     */
    public static final String VIDEO_TIPS_USE = SERVER_IP + "/video/tips/use";

    /**
     * 跳过
     */
    public static final String VIDEO_SKIP_USE = SERVER_IP + "/video/skip/use";

    /**
     * 体力使用
     */
    public static final String VIDEO_POWER_USE = SERVER_IP + "/video/power/use";


    public static final String VIDEO_pitch_coin = SERVER_IP + "/video/pitch/coin";

    /**
     * 发表评论
     */
    public static final String GET_VIDEO_COMMENT_SUBMIT = SERVER_IP + "/comment/submit";

    /**
     * 查看评论的列表
     */
    public static final String GET_VIDEO_COMMENT_LIST = SERVER_IP + "/comment/list";

    /**
     * 评论操作
     */
    public static final String GET_VIDEO_COMMENT_ACTION = SERVER_IP + "/comment/action";

    /**
     * 查看评论数
     */
    public static final String GET_VIDEO_PINLUNNUM = SERVER_IP + "/comment/total";
    public static final int GET_VIDEO_PINLUNNUM_RESULT = 10028;

    /**
     * 末故事查看
     */
    public static final String SERIES_END = SERVER_IP + "/chapter/end";

    public static final String DRAFT_SERIES_END = SERVER_IP + "/draft/chapter/end";

    /**
     * RESULT_END (11030) pairs with both SERIES_END and DRAFT_SERIES_END; one code serves the live
     * and the draft path.
     */
    public static final int RESULT_END = 11030;


    /**
     * 消耗结果的请求码
     */
    public static final int SERIES_CONSUME_RESULT_MINERAL = 11020;
    /**
     * The consume codes run 11020 to 11022 in value but are declared out of order, so the next
     * free number here is 11023, not 11022.
     */
    public static final int SERIES_CONSUME_RESULT_PROP = 11022;

    /**
     * 消耗结果的请求码
     */
    public static final int SERIES_CONSUME_RESULT_BLOCK = 11021;

    /**
     * 分享
     */
    public static final String SERIES_SHARE = SERVER_IP + "/game/forward";

    /**
     * 双倍加速完成
     */
    public static final String SERIES_SPEEDCARDREWARD = SERVER_IP + "/video/coin/reward";

    /**
     * 个人中心个人信息
     */
    public static final String PROFILE_INFO = SERVER_IP + "/zoe/home";
    public static final int RESULT_PROFILE_INFO = 11003;

    /**
     * 关注数量
     */
    public static final String PROFILE_FOCUSNUM = SERVER_IP + "/zoe/follow/count";
    public static final int RESULT_PROFILE_FOCUSNUM = 11005;

    /**
     * 点赞数量
     */
    public static final String PROFILE_LIKENUM = SERVER_IP + "/zoe/like/count";
    public static final int RESULT_PROFILE_LIKENUM = 11004;


    /**
     * 粉丝数量
     */
    public static final String PROFILE_FENSINUM = SERVER_IP + "/zoe/fans/count";
    public static final int RESULT_PROFILE_FENSINUM = 11008;

    /**
     * 关注操作
     */
    public static final String PROFILE_TOFOCUSOPTION = SERVER_IP + "/zoe/follow";
    /**
     * This URL is identical to PROFILE_FOCUSLIST, both ending in "/zoe/follow". The URL alone
     * cannot tell the two apart; only their paired codes differ, 11007 here and 11012 there.
     */
    public static final int RESULT_PROFILE_TOFOCUSOPTION = 11007;

    /**
     * 关注列表接口类型
     */
    public static final String PROFILE_FOCUSLIST = SERVER_IP + "/zoe/follow";
    public static final int RESULT_PROFILE_FOCUSLIST = 11012;

    /**
     * 粉丝列表
     */
    public static final String PROFILE_FANSLIST = SERVER_IP + "/zoe/fans";
    public static final int RESULT_PROFILE_FANSLIST = 11011;


    /**
     * 作品数量
     */
    public static final String PROFILE_WORKNUM = SERVER_IP + "/zoe/game/count";
    public static final int RESULT_PROFILE_WORKNUM = 11006;

    /**
     * 喜欢列表接口类型
     */
    public static final String PROFILE_LIKELIST = SERVER_IP + "/zoe/like";
    public static final int RESULT_PROFILE_LIKELIST = 11009;


    /**
     * 作品列表接口类型
     */
    public static final String PROFILE_WORKLIST = SERVER_IP + "/zoe/game";
    public static final int RESULT_PROFILE_WORKLIST = 11010;


    /**
     * 封面上传接口URL
     */
    public static final String COVER_UPLOAD = SERVER_IP + "/zoe/bgimg/upload";

    /**
     * 封面删除接口URL
     */
    public static final String COVER_DELETE = SERVER_IP + "/zoe/bgimg/del";

    /**
     * 官方封面列表接口URL
     */
    public static final String COVER_LIST = SERVER_IP + "/zoe/bgimg";

    /**
     * 用户更新信息接口URL
     */
    public static final String UPDATE_USER_INFO = SERVER_IP + "/user/update";
    /**
     * 用户认证信息查询
     */
    public static final String USER_CERTINFO = SERVER_IP + "/user/certinfo";

    /**
     * 用户认证信息提交
     */
    public static final String USER_CERTINFO_SUBMIT = SERVER_IP + "/user/cert";

    /**
     * 抖音账号绑定
     */
    public static final String UPDATE_DOUYIN = SERVER_IP + "/user/douyin/account";

    /**
     * 删除浏览记录
     */
    public static final String GAME_REMOVE = SERVER_IP + "/game/goon/remove";

    /**
     * 个人中心我的作品列表
     */
    public static final String WORKS_SELF_LIST = SERVER_IP + "/user/game/list";
    public static final int WORKS_LIST_RESULT = 20027;

    /**
     * 草稿列表
     */
    public static final String WORKS_DRAFT_LIST = SERVER_IP + "/user/test/draft";
    public static final int WORKS_DRAFT_LIST_RESULT = 20028;

    /**
     * 订阅列表
     */
    public static final String WORKS_SUBSCRIBE_LIST = SERVER_IP + "/user/test/trailer";
    public static final int WORKS_SUBSCRIBE_LIST_RESULT = 20029;

    /**
     * 上架作品列表
     */
    public static final String WORKS_ONLINE_LIST = SERVER_IP + "/user/test/review";
    public static final int WORKS_ONLINE_LIST_RESULT = 20030;


    /**
     * 个人中心点击作品发起的请求
     */
    public static final int WORKS_ACTION_RESULT = 10007;

    /**
     * 发现的请求
     */
    public static final int DISCOVERY_RESULT = 10005;

    /**
     * 发现页刷新的请求
     */
    public static final String HOMEREFRESH = SERVER_IP + "/discovery/refresh";
    public static final int HOMEREFRESH_RESULT = 10009;

    /**
     * 订阅
     */
    public static final String HOMESUB = SERVER_IP + "/discovery/subscibe";
    /**
     * HOMESUB and SUBSCRIBE further down hold the same path "/discovery/subscibe", spelled as
     * written. Editing one leaves the other unchanged, so both must be changed together.
     */
    public static final int HOMESUB_RESULT = 10035;

    /**
     * 第三方登录
     */
    public static final int USER_LOGIN_THIRD = 10004;


    /**
     * 获取爆米花总额
     */
    public static final String GET_POPCORNTOTAL = SERVER_IP + "/user/popcorn";

    /**
     * 升级奖励
     */
    public static final String USER_COIN_GROW = SERVER_IP + "/user/coin/grow";


    public static final String USER_WORTHCOIN = SERVER_IP + "/user/worthcoin";

    /**
     * 获取金币获取途径列表
     */
    public static final String SCOUT_ORE_GATHER = SERVER_IP + "/user/coin/gather";

    /**
     * 道具列表
     */
    public static final String SCOUT_SHOPBACKPACK = SERVER_IP + "/user/skill";

    /**
     * 任务总接口
     */
    public static final String USER_TASK_TODAY = SERVER_IP + "/user/task/today";

    /**
     * 任务领取操作
     */
    public static final String USER_TASK_RECEIVE = SERVER_IP + "/user/task/receive";

    /**
     * 任务个数
     */
    public static final String USER_TASK_COUNT = SERVER_IP + "/user/task/count";

    /**
     * 初始化请求
     */
    public static final String GET_USERINIT = SERVER_IP + "/user/init";


    /**
     * This code goes with SEARCH_SUGGEST, which is declared after it.
     */
    public static final int SEARCH_SUGGEST_RESULT   = 20025;

    /**
     * buy get
     */
    public static final String SHOP_BUY_PROP = SERVER_IP + "/shop/buy/power";

    public static final String SHOP_BUY_COIN = SERVER_IP + "/shop/buy/coin";


    /**
     * 点赞
     */
    public static final String CHAPTER_LIKE = SERVER_IP + "/game/like";

    /**
     * 搜索建议
     */
    public static final String SEARCH_SUGGEST = SERVER_IP + "/discovery/search/suggest";

    /**
     * The int code GET_LAUNCH (100015) is declared near the end of the class, far from this URL.
     */
    public static final String GET_USERLUANCH = SERVER_IP + "/user/launch";

    public static final String TO_USER_SPEED_CARD = SERVER_IP + "/video/speedcard/use";

    public static final String LIKE_CENTER_LIST = SERVER_IP + "/msg/action";

    public static final String FRESH_MESSAGE_COUNT = SERVER_IP + "/msg/fresh/count";

    public static final String SUBSCRIBE = SERVER_IP + "/discovery/subscibe";

    public static final String UNBIND = SERVER_IP + "/user/unbind";

    public static final String BIND_PHONE = SERVER_IP + "/user/bind";

    public static final String NOTIFICATION_CENTER_LIST = SERVER_IP + "/msg/notification";

    public static final String SYSTEM_NOTIFICATION_CENTER_LIST = SERVER_IP + "/msg/sys";

    public static final String COMMENT_CENTER_LIST = SERVER_IP + "/msg/comment";

    public static final String USER_SUBSCRIBE = SERVER_IP + "/user/subscribe";
    /**
     * USER_SUBSCRIBE_RESULT (20024) sits in the 20000 range next to other list codes such as 20023
     * and 20025.
     */
    public static final int USER_SUBSCRIBE_RESULT = 20024;

    public static final String CHANGE_PHONE_CODE = SERVER_IP + "/user/sms/send";

    public static final String CHANGE_PHONE_CODE_CONFIRM = SERVER_IP + "/user/sms/valid";

    public static final String SEARCH_SUBMIT = SERVER_IP + "/discovery/search";

    public static final String SEARCH_RECOMMEND = SERVER_IP + "/discovery/searchkey";

    public static final String HISTORY_HOT = SERVER_IP + "/game/hot";

    public static final String MINE_INFO = SERVER_IP + "/user/home";


    /**
     * This text matches the Android platform's connectivity-change broadcast action exactly. The
     * other action strings here are app-defined.
     */
    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String IS_THE_FIRST_TIME_OPEN_APP = "is_the_first_time_open_app";


    /**
     * 分享
     */
    public static final String shareContent = "闪剧编辑器，让互动视频制作如此简单";

    public static final String shareTitle = "快来成为闪剧制作人吧";

    public static final String h5Url = "http://vendor.example/vendor_maker/maker.html";

    /**
     * 服务端错误
     */
    public static final int SERVER_ABNORMAL = -100000;

    /**
     * tab
     */
    public static final int tabNormalSize = 30;


    /**
     * 商店与支付
     */
    public static final String SHOP_PROP = SERVER_IP + "/shop/power";

    /**
     * The shop URLs come in groups: SHOP_PROP, SHOP_COIN, SHOP_DIAMOND and SHOP_AD_COIN list
     * items, while SHOP_BUY_PROP and SHOP_BUY_COIN, declared earlier, hold the buy paths.
     */
    public static final String SHOP_COIN = SERVER_IP + "/shop/coin";

    public static final String SHOP_DIAMOND = SERVER_IP + "/shop/diamond";

    public static final String SHOP_AD_COIN = SERVER_IP + "/shop/ad/coin";

    public static final String USER_ASSET = SERVER_IP + "/user/asset";

    /**
     * Both payment gateway URLs share the "/pay/gateway/" prefix and differ only in the last
     * segment.
     */
    public static final String WECHAT_PAY = SERVER_IP + "/pay/gateway/wx";


    public static final String ALI_PAY = SERVER_IP + "/pay/gateway/ali";

    /**
     * 统计
     */

    public static final String TDTIME = "tdtime";

    public static final String TDURL = "";

    /**
     * The statistics URLs are absolute and point to a host separate from SERVER_IP, so changing
     * the base leaves them where they are.
     */
    public static final String TD_REPLAY = "https://stat.vendor.example/parse/classes/ds_user_replay_lite";

    public static final String TD_PLAYEEXIT = "https://stat.vendor.example/parse/classes/ds_player_exit_lite";

    public static final String TD_HOME_VIEWVIDEO = "https://stat.vendor.example/parse/classes/ds_op_history_lite";

    public static final String TD_PHONE = "https://stat.vendor.example/parse/classes/ds_startup_environment_lite";

    public static final String TD_VIDEO_END = "https://stat.vendor.example/parse/classes/ds_player_end_lite";

    public static final String TD_VIDEO_USERFOLLOW = "https://stat.vendor.example/parse/classes/ds_user_follow_lite";

    /**
     * video
     */
    public static final String VIDEOVALUE_URL1 = "7447398156431285230";

    public static final String VIDEOVALUE_URL2 = "7447398156441617659";

    public static final String VIDEOVALUE_URL3 = "7447398156417262877";

    /**
     * VIDEO_URL1 to VIDEO_URL3 are lower-case key strings whose text differs from their field
     * names. A search for the key as written elsewhere must use the value, such as "videourl1",
     * not the field name.
     */
    public static final String VIDEO_URL1 = "videourl1";

    public static final String VIDEO_URL2 = "videourl2";

    public static final String VIDEO_URL3 = "videourl3";

    public static final int VIDEO_APP_ID = 0;

    /**
     * These keys also differ from their field names: VIDEO_FOLLOWNUM holds "favoriteNum" and
     * VIDEO_ISFOLLOW holds "isFavorite".
     */
    public static final String VIDEO_FOLLOWNUM = "favoriteNum";

    public static final String VIDEO_FORWARDNUM = "forwardNum";

    public static final String VIDEO_ISFOLLOW = "isFavorite";

    /**
     * The URL ends in an open query parameter, so whatever a caller appends becomes the value of
     * nickname. Characters such as "&" or spaces in the appended text change how the query is read
     * unless they are encoded.
     */
    public static final String SHAREURL = "https://share.vendor.example/share/share_3.0/vendor_share?nickname=";

    public static final String SHARENUM = "SHARENUM";

    public static final String SHARETIP = "闪剧，好玩的互动剧";

    public static final String SHAREAPKURL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.selrelor.tv";

    public static final String SHAREAPKTIP = "闪剧，一个沉浸式互动剧社区。赶紧点击下载吧 。";

    public static final String SHAREAPKPIC = "http://vendor.example/images/appicon_share.png";

    public static final String SHAREAPKTITLE = "闪剧，好玩的互动剧";

    public static final String H5SHAREURL = "https://maker.vendor.example/v3";

    public static final String H5SHAREAPKTITLE = "闪剧制作中心 | 新一代互动剧制作平台";

    public static final String H5SHAREAPKTIP = "我有工具和教程，就等有才华的你！";

    /**
     * Like the keys above, the text equals the field name, spelling included.
     */
    public static final String ISFRISTENTERVIDEO = "ISFRISTENTERVIDEO";

    public static final String DES_KEY = "YOUR_DES_KEY";

    public static final String VIDEOOPEN = "videoopen";

    public static final String BINGE_CANCEL = SERVER_IP + "/user/favorite/cancel";
    /**
     * BINGE_RESULT (10030) is declared with BINGE_CANCEL.
     */
    public static final int BINGE_RESULT = 10030;

    /**
     * HOME is the base followed by "/discovery". The other discovery endpoints are built from
     * SERVER_IP directly, not from HOME, so changing HOME does not move them.
     */
    public static final String HOME = SERVER_IP + "/discovery";
    public static final String BALANCE_LIST = SERVER_IP + "/user/wallet/detail";
    public static final String BALANCE_TOTAL = SERVER_IP + "/user/wallet/balance";
    public static final String TICKET_LIST = SERVER_IP + "/user/ticket/list";

    /**
     * These list codes share the 20000 range with the codes declared beside their URLs above. For
     * example, 20011 and 20013 sit between HOT_ACTOR_LIST_RESULT (20023) and the low end at 20001,
     * with no overlap.
     */
    public static final int BALANCE_LIST_RESULT = 20001;
    public static final int STORE_LIST_RESULT = 20011;
    public static final int ATTRIBUTE_LIST_RESULT = 20014;
    public static final int FEELING_LIST_RESULT = 20010;
    public static final int ACHIEVEMENT_LIST_RESULT = 20013;
    public static final int COMMENT_CENTER_LIST_RESULT = 20017;
    public static final int LIKE_CENTER_LIST_RESULT = 20018;
    public static final int NOTIFICATION_CENTER_LIST_RESULT = 20019;
    public static final int SYSTEM_NOTIFICATION_CENTER_LIST_RESULT = 20020;

    /**
     * GET_LAUNCH and GET_APPINFO use six digits, 100015 and 100017, above every five-digit code in
     * the class, so they cannot clash with those.
     */
    public static final int GET_LAUNCH = 100015;

    public static final int GET_APPINFO = 100017;


    /**
     * 查看成就排行榜
     */
    public static final String ACHIEVEMENT_RANK_LIST = SERVER_IP + "/game/achievement/rank";
    /**
     * ACHIEVEMENT_RANK_LIST_RESULT (20031) is the highest of the five-digit codes.
     */
    public static final int ACHIEVEMENT_RANK_LIST_RESULT = 20031;

    // 用户成就等级
    public static final String ACHIEVEMENT_GRADE_LIST = SERVER_IP + "/game/achievement/grade";

    /**
     * 数据库
     */
    public static final String ACTION = "action";
    /**
     * TABLE_NAME is the only field that is neither final nor a compile-time constant. It starts as
     * null, any read before something assigns it sees null, and as a static field one value is
     * shared by the whole process.
     */
    public static String TABLE_NAME = null;
    public static final String DB_NAME = "selrelor.db";

    /**
     * DBVERSION is kept beside DB_NAME. Unlike the URL constants, it does not depend on SERVER_IP.
     */
    public static final int DBVERSION = 2;


}
