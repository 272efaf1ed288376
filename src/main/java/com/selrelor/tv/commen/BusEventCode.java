package com.selrelor.tv.commen;

/**
 * Each constant is matched by identity only and carries no payload. Ordinals follow declaration
 * order, so inserting or reordering entries changes ordinal() and values() order for any code
 * relying on them. Append new codes at the end unless nothing depends on position.
 */
public enum BusEventCode {
    CODE_PHONE_LOGIN_SUCCESS,
    TOURIST_PHONE_LOGIN_SUCCESS,
    TO_CREATE_FAGMENT, TO_USERCENTER_FAGMENT, TO_HOME_FAGMENT, CODE_THIRD_RESPONSE_SUCCESS,
    CODE_SHAREPOP_DISMISS, CODE_SHAREPOP_VIDEOPLAY_DISMISS, CODE_SHAREPOP_FINDSHARE_DISMISS, CODE_CHOICENESSMORE_DISMISS, CODE_VIDEOPLAYSSMORE_DISMISS, CODE_SHAREPOP_buxiangqing_DISMISS, CODE_SHARE_SUCCESS,
    CODE_FIND, CODE_FINDBANNER,
    CODE_DEL, CODE_PAUSE, CODE_UPDATE_VIDEO,
    //点赞事件
    CODE_LIKE_WATCH_VIDEO, CODE_LIKE_MINE_VIDEO,
    CODE_OTHER_LOGIN, CODE_LOGIN_ACTIVITY_FINISH, CODE_OTHER_LOGIN_FAIL,
    /**
     * This differs from the next constant by one letter; the two are separate codes and must not
     * be merged or renamed into each other.
     */
    BOTTOM_VISIBLENOANIMA,//精彩视频详情控件最底层不需要动画
    BOTTOM_IVISIBLENOANIMA,//精彩视频详情控件最底层不需要动画
    CODE_BINGE_MANGE,//讨论精彩视频详情控件收藏按钮
    CODE_BINGE_MANGE_ITEM,//讨论精彩视频详情控件收藏按钮
    CODE_BINGE_FIND,//发现精彩视频详情控件收藏按钮
    /**
     * The trailing comment covers both constants on this line, each a separate code.
     */
    CODE_BINGE_CANCEL_SUCCESS, CODE_BINGE_INSERT_SUCCESS,//精彩视频详情控件收藏成功与取消
    CODE_VIDEOINFO,//刷新精彩视频播放信息
    CODE_VIDEOINFO_ONE,//刷新病剧视频播放信息
    CODE_COLLECTION_COUNT_UPDATE,//更新收藏列表本地数据
    CODE_HOT_COLLECTION_SUCCESS,//精彩视频详情控件收藏成功啊
    /**
     * The first constant differs from the second only by the HOT prefix; a listener of one does
     * not receive the other.
     */
    CODE_HOT_COLLECTION_CANCEL_SUCCESS, CODE_COLLECTION_CANCEL_SUCCESS,//精彩视频详情控件取消收藏成功
    CODE_REFRESHHOMEINFO_VIEW,//播放页发送评论成功
    CODE_CLEAR_COMMENT_VIEW,//清空播放页回复操作
    CODE_OPEN_MAIN_COMMENT_VIEW,//打开二级评论
    CODE_CLEAR_MAIN_COMMENT_VIEW,//清空二级评论
    CODE_COMMENT_DISMISS,//评论移除
    /**
     * This is distinct from CODE_COMMENT_DISMISS above. Pick the variant whose handling of the
     * double-tap pause matches the sender.
     */
    CODE_COMMENT_DISMISS_NODOBLE,//评论移除 不需要双击暂停
    CODE_HOMEINVO_DISMISS,
    CODE_CHOICE_LIKE,//点赞
    CODE_CHOICE_TOCLICKLIKEBTN,//模拟点赞
    CODE_NEW_VIDEO,//刷新最新视频
    CODE_RANKING,//刷新排行视频
    CODE_SERIESDETAIL_VIDEO_DESTROY,//页面退出 状态重置
    CODE_BLOCK_MONEY, CODE_PROP_MONEY, CODE_MINERAL_MONEY,//礼物动画
    CODE_SHOWTOASTPOP_TRUE, CODE_SHOWTOASTPOP_FALSE,//礼物弹窗的展示与消失状态
    CODE_VIDEORESUME,
    CODE_BALANCE_CHANGE, CODE_WX_RECHARGE_SUCCESS, CODE_WX_RECHARGE_ERROR, CODE_RECHARGE_SUCCESS, CODE_ITEM_BUY_SUCCESS,
    CODE_LOAD, CODE_SAVE_SUCCESS, CODE_UM_REGISTER_SUCCESS,
    //消息个数
    CODE_MESSAGE_COUNT_UPDATE, CODE_MESSAGE_COUNT_SYNCHRONOUS, CODE_COMMENT_MESSAGE_COUNT_UPDATE, CODE_LIKE_MESSAGE_COUNT_UPDATE,
    CODE_RECOMMEND_MESSAGE_COUNT_UPDATE, CODE_NOTIFICATION_MESSAGE_COUNT_UPDATE, CODE_REWARD_MESSAGE_COUNT_UPDATE,
    //有新消息了
    CODE_NOTIFICATION_MESSAGE_NEW, CODE_RECOMMEND_MESSAGE_NEW, CODE_COMMENT_MESSAGE_NEW, CODE_LIKE_MESSAGE_NEW, CODE_REWARD_MESSAGE_NEW,
    CODE_NOTIFICATION_FRAGMENT, CODE_RECOMMEND_FRAGMENT, CODE_COMMENT_FRAGMENT, CODE_LIKE_FRAGMENT, CODE_REWARD_FRAGMENT,
    CODE_PROFILE_LIKE, CODE_PROFILE_FOCUS,
    CODE_WEIBO_BIND_SUCCESS,
    CODE_FOCUSE,//主页大分类下关注削波事件
    CODE_FOCUSE2,//主页大分类下关注削波事件
    CODE_REFRESH_HOME,
    CODE_HAVEVIEW,  //大分类下显示控制
    CODE_UPDATA_HOME,//大分类下关注
    CODE_PAUSE_HOME_VIDEO,//暂停播放页的视频
    CODE_REFRESH_FOCUS,//首页大分类刷新
    CODE_SEARCH_RECOMMEND_RESULT,
    CODE_SEARCH_RESULT,
    CODE_SEARCH_RESULT_HISTORY,
    CODE_SEARCH_SUGGEST,//跳转视频搜索展示
    CODE_SEARCH_USER_PAGE,
    CODE_SEARCH_KEYBEAN,
    CODE_SHARE_OK, CODE_SHARE_ERROR,
    SHAREPOP_DISMISS,
    HOME_PROCRON_CLEAR, //清空爆米花数
    XUKAN_SHARE,//许愿购此视频
    CODE_PROFILE_AppBar,//讨论滑动监听
    CODE_POPCORN_ACHIEVE,//播放页到达评论点 设置评论
    CODE_LIKE_ADD,//播放页点赞效果
    CODE_FOLLOW_ADD,//播放页关注效果
    CODE_FOLLOW_FOCUSS,
    CODE_VIDEO_END_NUM,
    CODE_RANK_POP,//动画过人效果
    CODE_RANK_POP_DISMISS,//动画过人效果消失通知
    CODE_LEAVE_UP,
    CODE_COMBO_SOUND,//播放音效
    CODE_ProGress_SOUND,//播放音效
    CODE_COVER_UPDATE,//刷新播放封面
    CODE_PROFILE_REFRESH,//刷新讨论区
    CODE_HOMEREFRESH_RESULT,
    CODE_VIDEOINIT_DISMISS,
    CODE_MAIN_INDEX,//到首页
    CODE_VIDEOPLAY_FOCUSE,
    CODE_ADV,//刷新广告
    CODE_ADV_WATCHED,//刷新广告观看
    CODE_MONEY,//渠道经济
    CODE_REFRESHTOP,//刷新顶部点击
    CODE_SHOWTOPTEXT,//刷新顶部文字显示
    CODE_TALENTGROWUP_ONKEY,//前进后退画面停顿
    CODE_TALENTGROWUP_progressup,//前进后退画面停顿
    CODE_REFRESHTOPData,//刷新顶部点击数据
    CODE_review,//评论打开
    CODE_home,//主页到我的
    CODE_REFRESH_feel,//刷新关注

    /**
     * Several codes share this line. The MSGCOUNT variants differ only by suffix and are distinct
     * codes.
     */
    CODE_REFRESH_ATT ,CODE_REFRESH_MSGCOUNT ,CODE_REFRESH_MSGCOUNTM,CODE_REFRESH_MSGCOUNTMCOIN
}
