/*
 * Holds the string keys and request paths the client uses, plus one method that builds a full
 * download address each time it is called. Nearly every field is a server path relative to a host,
 * shaped as page.html and often followed by ?do=action, so one page serves several operations
 * chosen by that parameter. A few fields are absolute web addresses or plain keys instead.
 * getDownLoadApkUrl is the only code here that joins a path with a host, and it takes the host
 * from NetConfig.getDomain(). Every field is a static final literal and the class has no instance
 * members, so nothing here changes after class initialisation.
 */
package com.allavio.mall.common.common;

import com.allavio.mall.common.network.NetConfig;

/**
 * Every public field here is a compile-time String constant, so the Java compiler copies its value
 * into each class that reads it; after editing a value, rebuild every module that refers to it, or
 * those modules keep the former text.
 */
public class Constants {
    //通用部分
    public static final String CONFIG_FILE_PROVIDER_COMMON = "com.allavio.sheguo.bone.file_provider";

    /**
     * A plain key string rather than a path, and nothing in this class reads it; changing its text
     * means any lookup made with the old text no longer matches.
     */
    public static final String KEY_SELF_HOME_SMELL_DATA = "self_home_smell_data";
    /**
     * A fixed literal, not read from the running package, so it stays the same even if the build's
     * application id is changed.
     */
    public static final String PACKAGE_NAME = "com.allavio.sheguo.bone";

    /**
     * A bare page path with no query; parameters appended to it start with '?', whereas entries
     * that already carry ?do= need '&' before any further parameter.
     */
    public static final String URL_INIT = "index/init.html";

    /**
     * Same page as URL_INIT with the do parameter added: URL_INIT reads index/init.html and this
     * reads index/init.html?do=OpenApp, so both reach one page but ask it for different actions.
     */
    public static final String URL_APP_OPEN = "index/init.html?do=OpenApp";

    //首页菜单
    public static final String INDEX_MAIN_BOTTOM_MENU = "circleV3/main.html?do=bottom280";
    /**
     * Pairs with the bottom-menu entry above: both hit circleV3/main.html and differ only in the
     * do value, top280 against bottom280.
     */
    public static final String INDEX_MAIN_TOP_MENU = "circleV3/main.html?do=top280";

    /**
     * Built on each call instead of held as a constant, so it uses whatever NetConfig.getDomain()
     * returns at that moment. Plain concatenation adds no separator: if the domain ends in '/',
     * the result is that domain followed by version/main.html?do=download&system=android; without
     * the slash the host and path run together.
     */
    public static String getDownLoadApkUrl(){
        // WEB_RELOAD_APP is declared further down; a method body may read a static field declared
        // later, and because it is a constant its value is folded in at compile time.
        return NetConfig.getDomain()+WEB_RELOAD_APP;
    }
    /**
     * An absolute address over plain http, unlike the relative paths around it; putting a domain
     * in front of it would produce a URL with two hosts.
     */
    public static final String WEB_DEBUG_URL = "http://wap.dev.petapp.example/eGroup/index";
    public static final String URL_LOGIN_SWITCH_ACCOUNT = "member/login.html?do=testLogin";
    /**
     * Shares member/login.html with URL_LOGIN_SWITCH_ACCOUNT and the three login paths further
     * down (OneLogin, PhoneLogin, PostSubmit); these five entries differ only in the do value.
     */
    public static final String URL_LINKED_ME_UID = "member/login.html?do=SetInviteUid";

    /**
     * Both agreement entries are complete https addresses on a fixed host, so unlike
     * getDownLoadApkUrl they do not depend on NetConfig.getDomain().
     */
    public static final String WEB_USER_AGREEMENT = "https://www.petapp.example/jmd/userAgreement.html";
    public static final String WEB_PRIVACY_AGREEMENT = "https://www.petapp.example/jmd/privacy.html";

    /**
     * upload/main.html is the target of three entries: this one with do=getVideoAuth,
     * URL_COMMON_IMAGE_CHECK with do=ImgCheck, and URL_PERSONAL_UPLOAD with no query at all.
     */
    public static final String URL_GET_VIDEO_AUTH = "upload/main.html?do=getVideoAuth";

    //检测版本
    public static final String URL_VERSION2_CHECK = "version/main.html?do=indexV2";
    /**
     * The only private field, and getDownLoadApkUrl is its only reader here; it already carries
     * two query parameters joined by '&', do=download and system=android.
     */
    private static final String WEB_RELOAD_APP = "version/main.html?do=download&system=android";


    public static final String URL_PERSONAL_UPLOAD = "upload/main.html";
    /**
     * Uses member/sign.html, the page of URL_PERSONAL_SIGN and the sign-in reward entries further
     * down; getAreaInfo is just another do value on it.
     */
    public static final String URL_PERSONAL_AREA_INFO = "member/sign.html?do=getAreaInfo";


    //图片检测
    public final static String URL_COMMON_IMAGE_CHECK= "upload/main.html?do=ImgCheck";




    //个人页面
    public final static String URL_PERSONAL_SYSTEM_SETTING = "member/setting.html";
    public final static String URL_PERSONAL_EXPERIENCE = "member/extend/experience.html";
    /**
     * URL_PERSONAL_EXPERIENCE is the bare page and this entry adds do=list to it; the same
     * bare-plus-do pairing recurs throughout this class.
     */
    public final static String URL_PERSONAL_EXPERIENCE_LIST = "member/extend/experience.html?do=list";
    public final static String URL_PERSONAL_SETTING_MENU = "member/UserCenter.html?do=more";
    public final static String URL_PERSONAL_GET_USER_INFO = "member/mydata.html";
    public final static String URL_PERSONAL_MODIFY_USER_INFO = "member/mydata.html?do=modify";
    /**
     * member/mydata.html appears three ways: bare, with do=modify and with do=update; the two do
     * values differ, so the constants are not interchangeable.
     */
    public final static String URL_PERSONAL_EDIT_USER_INFO = "member/mydata.html?do=update";
    public final static String URL_PERSONAL_LOG_OFF_USER_PHONE = "member/logout.html";
    public final static String URL_PERSONAL_LOG_OFF = "member/logout.html?do=logOff";
    /**
     * member/logout.html serves four entries: bare, logOff, SendCloseCode and logout.
     */
    public final static String URL_PERSONAL_LOG_OFF_CODE = "member/logout.html?do=SendCloseCode";
    public final static String URL_PERSONAL_USER_LOGIN_OUT = "member/logout.html?do=logout";
    /**
     * member/setting.html backs URL_PERSONAL_SYSTEM_SETTING (bare), this ResetPass entry,
     * do=update and the do=getValue entry in the circle section.
     */
    public final static String URL_PERSONAL_MODIFY_LOGIN_PASSWORD = "member/setting.html?do=ResetPass";
    /**
     * Uses member/password.html, a different page from the ResetPass action on member/setting.html
     * just above, even though both names speak of passwords.
     */
    public final static String URL_PERSONAL_FORGET_LOGIN_PASSWORD = "member/password.html?do=ResetPasswordWhenNotLogin";
    public final static String URL_PERSONAL_PAST_LOGIN = "member/login.html?do=OneLogin";
    public final static String URL_PERSONAL_CODE_LOGIN = "member/login.html?do=PhoneLogin";
    public final static String URL_PERSONAL_ACCOUNT_LOGIN = "member/login.html?do=PostSubmit";
    /**
     * Lives on member/phone.html rather than a login page; no other entry here uses that page.
     */
    public final static String URL_PERSONAL_UNION_BIND = "member/phone.html?do=BindPhone";
    public final static String URL_PERSONAL_SYSTEM_SETTING_UPDATE = "member/setting.html?do=update";
    /**
     * Sends through member/verify.html, which no other entry uses; URL_PERSONAL_LOG_OFF_CODE
     * requests its code from member/logout.html instead.
     */
    public final static String URL_PERSONAL_SEND_SMS = "member/verify.html?do=sendCode";


    public final static String URL_PERSONAL_SUGGEST = "member/suggest.html";




    public final static String URL_PERSONAL_GET_ACCOUNT_SAFETY_PAGE = "member/OauthInfo.html";

    public final static String URL_CAMP_DETAIL = "camp/comfort.html?do=detail";
    /**
     * camp/comfort.html is shared by the detail and update actions; the two constants differ only
     * after do=.
     */
    public final static String URL_CAMP_COMFORT_UPDATE="camp/comfort.html?do=update";
    /**
     * This value and URL_INDEX_ISLAND_2023 both point at island/map.html; this one adds
     * do=NotifyList, the other has no query.
     */
    public final static String URL_INDEX_ISLAND_2023_NOTIFY = "island/map.html?do=NotifyList";
    /**
     * island/main.html carries attack, attackDialog, attackBack, top, buildingList and beastList
     * here, and URL_INDEX_ISLAND_MAIN_ is the same page bare.
     */
    public final static String URL_INDEX_ISLAND_ATTACK = "island/main.html?do=attack";
    public final static String URL_INDEX_ISLAND_ATTACK_INIT = "island/main.html?do=attackDialog";
    public final static String URL_INDEX_ISLAND_ATTACK_BACK = "island/main.html?do=attackBack";
    public final static String URL_INDEX_ISLAND_MAIN_TOP= "island/main.html?do=top";
    public final static String URL_INDEX_ISLAND_MAIN_BUILDING= "island/main.html?do=buildingList";
    public final static String URL_INDEX_ISLAND_MAIN_SPIRIT= "island/main.html?do=beastList";
    /**
     * Despite ISLAND in the name, this points at introduction/main.html, and URL_INDEX_ISLAND_MAIN
     * below points at found/main.html; go by the value when tracing which page a caller reaches.
     */
    public final static String URL_INDEX_ISLAND_INIT = "introduction/main.html?do=Index285";
    public final static String URL_INDEX_ISLAND_MAIN = "found/main.html?do=index290";
    /**
     * The trailing underscore is all that separates this name from URL_INDEX_ISLAND_MAIN, yet the
     * values differ, island/main.html here and found/main.html?do=index290 there, so picking the
     * wrong one silently changes the page.
     */
    public final static String URL_INDEX_ISLAND_MAIN_ = "island/main.html";
    public final static String URL_INDEX_ISLAND_2023 = "island/map.html";
    /**
     * Bare form of found/main.html, the page URL_INDEX_ISLAND_MAIN reaches with do=index290.
     */
    public final static String URL_INDEX_FOUND = "found/main.html";
    //猫砂铲
    /**
     * 猫砂铲兑换初始化信息
     */
    public static final String URL_CAMP_INCUBATION_INFO = "camp/incubation.html";
    /**
     * 停车场、拜访、商店信息
     */
    public static final String URL_CAMP_ORE_AREA = "camp/oreArea.html?do=index";
    /**
     * 停车场挖矿/砍树
     */
    public static final String URL_CAMP_CUT_TREE_DIG_ORE = "camp/oreArea.html?do=play";

    /**
     * 停车场没有矿石时获取用屎增加的数量
     */
    public static final String URL_CAMP_INIT_MANURE_DIALOG = "camp/oreArea.html?do=InitManureDialog";

    //答题
    public static final String URL_DAY_TEST_GIVE_UP = "member/recommend.html?do=cancel";
    public static final String URL_DAY_TEST_POST = "member/recommend.html?do=postAnswer";
    /**
     * member/recommend.html takes cancel, postAnswer and toCp; the do value toCp also appears on
     * cp/main.html as URL_CP_WIDTH_TA_CP_STEP3, so only the page tells those two apart.
     */
    public static final String URL_DAY_TEST_CP_POST = "member/recommend.html?do=toCp";

    //领养相关
    public static final String URL_PERSONAL_SIGN= "member/sign.html";
    /**
     * GetPlaceSplitByFirstChar, getPlace and getPositionInfo all share member/place.html.
     */
    public static final String URL_ADDRESS_SELECT_NEWS = "member/place.html?do=GetPlaceSplitByFirstChar";
    /**
     * The only format template in the class: the %s must be filled before use, so
     * String.format(URL_ADDRESS_SELECT, 12) gives member/place.html?do=getPlace&faid=12, while the
     * unformatted string would carry a literal %s. Because the template already contains '?', any
     * extra parameter goes after '&'.
     */
    public static final String URL_ADDRESS_SELECT = "member/place.html?do=getPlace&faid=%s";
    public static final String URL_ADDRESS_GET_POSITION_INFO = "member/place.html?do=getPositionInfo";






    //微博
    public final static String URL_PERSONAL_URGE_TA= "circleV3/user.html?do=urge";


    //热门微博部分
    //热门微博模板
    public final static String URL_CONTENT_CIRCLE_TEMPLATE= "circleV3/main.html?do=list";
    //热门微博列表
    public final static String URL_CONTENT_CIRCLE_LIST_TEMPLATE= "circleV3/comment.html?do=listTemplate";
    //点赞微博或者取消
    public final static String URL_CONTENT_CIRCLE_LIKE = "circleV3/article.html?do=like";
    //回复对应微博
    public final static String URL_CIRCLE_ANSWER = "circleV3/comment.html?do=add";
    //点击头像进入个人主页
    public final static String URL_CONTENT_CIRCLE_DETAIL = "circleV3/article.html?do=detailV3";
    //微博公告列表
    public final static String URL_CONTENT_CIRCLE_LIST_NOTICE = "member/notify/main.html?do=announceList";
    //微博广告详情
    public final static String URL_CONTENT_CIRCLE_DETAIL_NEWS = "circleV3/article.html?do=detail";
    //微博任务详情
    public final static String URL_CONTENT_CIRCLE_DETAIL_TASK = "task/main.html?do=detail";
    //微博默认图标
    public final static String URL_CONTENT_CIRCLE_ICON_LIST = "circleV3/article.html?do=iconList";
    //微博点赞列表
    public final static String URL_CONTENT_CIRCLE_ZAN_LIST = "circleV3/article.html?do=LikeList";
    //微博首页模板
    public final static String URL_CONTENT_CIRCLE_INDEX_TEMPLATE = "circleV3/user.html?do=list";
    //快速评论列表
    public final static String URL_CIRCLE_FAST_COMMENT_LIST = "circleV3/comment.html?do=getCommentData";
    //发布评论
    public final static String URL_CIRCLE_REPLY = "comment/main.html?do=saveComment";
    ///获取微博评论列表
    public final static String URL_CIRCLE_REPLY_LIST = "comment/main.html?do=getCommentListByTid";
    //点赞评论
    public final static String URL_CIRCLE_LIKE_REPLY = "comment/main.html?do=likeComment";
    //删除评论
    public final static String URL_CIRCLE_DELETE_REPLY = "comment/main.html?do=deleteComment";

    //点赞回复
    public final static String URL_CIRCLE_LIKE_ANSWER = "comment/main.html?do=likeReply";
    //删除回复
    public final static String URL_CIRCLE_DELETE_ANSWER = "comment/main.html?do=deleteReply";

    //微博进入详情获取的链接
    public final static String URL_CONTENT_CIRCLE_LINK_DATA = "circleV3/article.html?do=LinkData";
    //微博进入详情获取的链接(类型转发)
    public final static String URL_CONTENT_CIRCLE_DETAIL_ACTIVE = "circleV3/article.html?do=activityDetail";
    //微博删除分享
    public final static String URL_CONTENT_CIRCLE_DELETE_CIRCLE = "circleV3/article.html?do=delArticle";

    //进入佣金排行榜
    public final static String URL_CONTENT_CIRCLE_RAWARD_RANK = "circleV3/article.html?do=rewardRank";


    /**
     * Sends do=like to circleV3/comment.html; URL_CONTENT_CIRCLE_LIKE uses the same do value on
     * circleV3/article.html and URL_CIRCLE_LIKE_REPLY sends likeComment to comment/main.html, so
     * three pages offer a like action.
     */
    public final static String URL_CIRCLE_COMMENT_LIKE = "circleV3/comment.html?do=like";
    //互关列表
    public final static String URL_CONTENT_EACH_LIST = "circleV3/user.html?do=getFriendList";
    //粉丝列表
    public final static String URL_CONTENT_FANS_LIST = "circleV3/user.html?do=getFansList";

    //关注列表
    public final static String URL_CONTENT_FOLLOW_LIST = "circleV3/user.html?do=getFollowList";
    //获取可见私密范围选择
    public final static String URL_CONTENT_CIRCLE_PRIVATE_STATUS = "member/relation.html?do=LookData";
    //提交私密状态
    public final static String URL_CONTENT_CIRCLE_PRIVATE_PERSON = "member/relation.html?do=setLookState";
    //提交微博私密状态
    public final static String URL_CONTENT_CIRCLE_PRIVATE_CIRCLE = "circleV3/article.html?do=setPrivacy";
    //隐私设置列表
    public final static String URL_SYSTEM_SETTING_PRIVACY_LIST = "member/relation.html?do=LookStateList";
    //发布微博v3
    public final static String URL_CONTENT_PUBLISH_CIRCLE = "circleV3/article.html?do=postV3";
    //发布微博初始化数据
    public final static String URL_CONTENT_PUBLISH_INIT = "circleV3/article.html?do=getPostItems280";
    //匹配话题列表
    public final static String URL_CONTENT_PUBLISH_MATCH_TOPIC = "circleV3/topic.html?do=MatchTopicListByContent";
    //微博横幅
    public final static String URL_CONTENT_CIRCLE_PERSON_TOP = "circleV3/user.html?do=top320";
    //是否本机删除
    public final static String URL_CONTENT_GET_TIP_PHONE = "member/setting.html?do=getValue";
    //服务类型
    public final static String URL_SERVICE_TYPES = "circleV3/article.html?do=ServiceTypes";
    //根据aid获取相关屎记录
    public final static String URL_SMELL_RECORD_BY_AID = "circleV3/article.html?do=smellList";


    //快捷吧讨论部分
    //关注信息
    public final static String URL_FOLLOW_GET_FRIEND_LIST = "member/relation.html";
    //关注
    public final static String URL_FOLLOW_FOLLOW = "member/relation.html?do=follow";
    //获取粉丝列表
    public final static String URL_FOLLOW_GET_FANS_LIST = "member/relation.html?do=getFansList";
    //获取喜欢列表
    public final static String URL_FOLLOW_LIKE_LIST = "member/relation.html?do=LikeList";
    //获取关注列表
    public final static String URL_FOLLOW_GET_FOLLOW_LIST = "member/relation.html?do=getFollowList";
    //获取访客列表
    public final static String URL_FOLLOW_GET_VISIT_LIST = "member/relation.html?do=getVisitList";
    //获取喜欢的狗狗列表
    public final static String URL_FOLLOW_GET_TOP = "member/relation.html?do=top";
    //点赞
    public final static String URL_LIKE_POST = "member/relation.html?do=dayLike";
    //邀请好友
    public final static String URL_FOLLOW_INVITE_FRIEND = "member/relation.html?do=InviteFriend";
    //分享狗狗
    public final static String URL_FOLLOW_GET_SHARE_PET = "member/share.html?do=sharePet";
    //logo面板
    public final static String URL_INDEX_TOPIC_MENU = "circleV3/topicList.html?do=menus";

    //logo列表
    public final static String URL_INDEX_TOPIC_LIST = "circleV3/topicList.html";

    //工具列表
    public final static String URL_INDEX_TOOLS_LIST   = "member/prop/utensil.html?do=List";

    //获取推荐微博模板
    public final static String URL_INDEX_NEW_RECOMMEND = "circleV3/main.html?do=selectList";


    //首页推荐话题
    public final static String URL_INDEX_NEW_RECOMMEND_TOPIC = "circleV3/topic.html?do=RecommendList";






    //话题
    public final static String URL_TOPIC_ALL = "circleV3/topic.html?do=FullList";
    /**
     * circleV3/topic.html also serves FullList, RecommendList and MatchTopicListByContent
     * elsewhere in this class; these three add detail, alikeList and list.
     */
    public final static String URL_TOPIC_DETAIL = "circleV3/topic.html?do=detail";
    public final static String URL_TOPIC_LIST_LIKE = "circleV3/topic.html?do=alikeList";
    public final static String URL_TOPIC_LIST_SEARCH = "circleV3/topic.html?do=list";

    //微博或者话题PK
    public final static String URL_TOPIC_PK_DETAIL = "circleV3/pk.html?do=detail";
    /**
     * Every entry from URL_TOPIC_PK_DETAIL down to URL_PK_VOTE_VIEW_LIST hits circleV3/pk.html and
     * differs only in its do value; the URL_PK_ and URL_TOPIC_PK_ prefixes do not mean different
     * pages.
     */
    public final static String URL_TOPIC_PK_DETAIL_NEWS = "circleV3/pk.html?do=articleList";
    public final static String URL_TOPIC_PK_ROUND_LIST = "circleV3/pk.html?do=roundList";
    public final static String URL_TOPIC_PK_ROUND_LIST_SUPPORT = "circleV3/pk.html?do=voteRoundOfUser";
    public final static String URL_TOPIC_PK_SUPPORT_RECEIVE_REWARD = "circleV3/pk.html?do=receiveReward";
    public final static String URL_PK_DETAIL_GOODS_10 = "circleV3/pk.html?do=judgeList";
    public final static String URL_PK_DETAIL_SUPPORT_ME = "circleV3/pk.html?do=roundListOfUserGroup";
    public final static String URL_PK_EDIT_GAME_INIT = "circleV3/pk.html?do=editGameInit";
    public final static String URL_PK_EDIT_GAME_SAVE = "circleV3/pk.html?do=saveGame";
    public final static String URL_PK_ROUND_LIST_OF_USER = "circleV3/pk.html?do=roundListOfUser";
    public final static String URL_PK_VOTE_SUBMIT = "circleV3/pk.html?do=voteSubmit";
    public final static String URL_PK_VOTE_VIEW_LIST = "circleV3/pk.html?do=voteViewList";





    //聊天界面
    //创建聊天布局
    public final static String URL_CHAT = "member/notify/main.html?do=privateDetail";
    //删除聊天信息
    public final static String URL_CHAT_DELETE = "member/notify/main.html?do=delPrivate";
    //收藏
    public final static String URL_COMMON_COLLECT = "member/favourite.html";
    //获取缘分券
    public final static String URL_CHAT_GET_FATE_TICKET = "member/notify/operate.html?do=getFateTicket";


    //上传页面
    public final static String URL_PERSON_GALLERY_INDEX = "album/main.html?do=index";


    //获取用户现在所有的信息
    public final static String URL_CHAT_MESSAGE = "member/notify/main.html?do=indexV2";
    //置顶与取消置顶
    public final static String URL_CHAT_SET_TOP = "member/notify/main.html?do=setTop";
    //创建聊天标志
    public final static String URL_CHAT_GROUP_DETAIL = "member/notify/group.html?do=groupDetail";

    //群发消息
    public final static String URL_IN_SITE_SHARE = "member/notify/main.html?do=InSiteShare";









    //宠物列表
    public final static String URL_PET_ALL_TYPE = "member/pet/main.html?do=petType";
    //宠物删除
    public final static String URL_PET_DELETE_DETAIL = "member/pet/main.html?do=del";
    //宠物详情
    public final static String URL_PET_MAIN ="member/pet/main.html";
    //获得宠物详情
    public final static String URL_PET_GET_DETAIL = "member/pet/main.html?do=detail";
    /**
     * Reaches member/pet/detail.html, while URL_PET_GET_DETAIL just above asks
     * member/pet/main.html for do=detail; the names are close but the pages differ.
     */
    public final static String URL_PET_DETAIL = "member/pet/detail.html?do=detail";
    //保存宠物
    public final static String URL_SAVE_PET = "member/pet/main.html?do=save";
    /**
     * member/pet/main.html also backs petType, del, detail, save, hasPet and setMain in this
     * class, plus the bare URL_PET_MAIN.
     */
    public final static String URL_SAVE_PET_SIGNATURE = "member/pet/main.html?do=saveSignature";



    //用户日期分组
    public final static String URL_PET_CIRCLE_DATE= "circleV3/user.html?do=SearchParams";
    //宠物卡片
    public final static String URL_PET_CARD_INFO= "circleV3/user.html?do=CardInfo";





    //气泡详情
    public final static String URL_CIRCLE_BUBBLE_PICK = "circleV3/article.html?do=PickSmellBubble";
    //拜访气泡
    public final static String URL_USER_BUBBLE_PICK = "circleV3/user.html?do=pickVisitSmellBubble";



    //赚取经验部分
    //签到信息
    public final static String URL_PERSONAL_SIGNREWARD = "member/sign.html?do=signRewardList";
    //签到按钮
    public final static String URL_PERSONAL_SIGN_SIGN = "member/sign.html?do=sign";
    //领取奖励
    public final static String URL_PERSONAL_RECEIVE_REWARD = "member/sign.html?do=receiveReward";
    //签到Dialog奖励达成情况
    public final static String URL_PERSONAL_PIECE_INFO = "member/sign.html?do=getPieceInfo";
    //每日三分制部分
    public final static String URL_REWARD_PROCESS= "member/sign.html?do=RewardProcess";
        

    //个人页面
    //用户信息
    public final static String URL_HAS_PET = "member/pet/main.html?do=hasPet";

    //道具部分
    public static final String URL_RANK_LEFT_MENU = "rank/main.html?do=leftMenu";
    public static final String URL_RANK_TOP_MENU = "rank/main.html?do=topMenu";
    /**
     * rank/main.html carries leftMenu and topMenu, and appears bare here as URL_RANK_MAIN.
     */
    public static final String URL_RANK_MAIN = "rank/main.html";
    /**
     * member/propDetails.html is reached by getData, propList, SaleDialog, sale, detail, UseData,
     * executeUse and petbook; the constant names pair SaleDialog with sale as dialog and post, and
     * UseData with executeUse the same way.
     */
    public static final String URL_PROP_DETAIL = "member/propDetails.html?do=getData";
    public static final String URL_PET_DETAIL_PSYCHIC_UPGRADE = "member/prop/psychic.html";
    public static final String URL_TRADE_MY_TRADE = "member/prop/trade.html?do=tradeList";
    /**
     * member/prop/trade.html takes tradeList, DynamicList, orderDialog, postOrder, OrderTradeLogs
     * and detail, and is bare in URL_TRADE_LIST; the trailing underscore in URL_TRADE_POST_ and in
     * this name is part of the identifier.
     */
    public static final String URL_TRADE_LAST_TRADE_RECORD_ = "member/prop/trade.html?do=DynamicList";
    public static final String URL_TRADE_POST_INIT = "member/prop/trade.html?do=orderDialog";
    public static final String URL_TRADE_POST_ = "member/prop/trade.html?do=postOrder";
    public static final String URL_TRADE_MY_TRADE_LOG = "member/prop/trade.html?do=OrderTradeLogs";
    public static final String URL_TRADE_DETAIL = "member/prop/trade.html?do=detail";
    public static final String URL_TRADE_LIST = "member/prop/trade.html";
    public static final String URL_PROP_LIST = "member/propDetails.html?do=propList";
    public static final String URL_PROP_LIST_SELL = "member/propDetails.html?do=SaleDialog";
    public static final String URL_PROP_LIST_SELL_POST = "member/propDetails.html?do=sale";
    public static final String URL_PROP_LIST_DETAIL = "member/propDetails.html?do=detail";
    public static final String URL_PROP_ATLAS_LIST = "member/prop/map.html";
    public static final String URL_PROP_ATLAS_TAB = "member/prop/map.html?do=tab";
    public static final String URL_PROP_COMPOSE_BRAND_INIT = "member/prop/petCollection.html?do=brandList";
    /**
     * decomposeDialog sits on member/prop/map.html, the brand entries use
     * member/prop/petCollection.html, and URL_PROP_COMPOSE_INIT uses member/prop/compose.html, so
     * three pages serve the entries named COMPOSE.
     */
    public static final String URL_PROP_COMPOSE_DIALOG = "member/prop/map.html?do=decomposeDialog";
    public static final String URL_PROP_COMPOSE_BRAND_SAVE = "member/prop/petCollection.html?do=SaveBrand";
    public static final String URL_PROP_USE_DIALOG_INIT = "member/propDetails.html?do=UseData";
    public static final String URL_PROP_USE_DIALOG_POST = "member/propDetails.html?do=executeUse";
    public static final String URL_PROP_COMPOSE_INIT = "member/prop/compose.html";
    /**
     * buyData and buy are two actions on member/prop/buy.html; the names mark the first as the
     * INIT and the second as the POST.
     */
    public static final String URL_PROP_BUY_INIT  = "member/prop/buy.html?do=buyData";
    public static final String URL_PROP_BUY_POST  = "member/prop/buy.html?do=buy";
    public static final String URL_PROP_BOOK_LIST ="member/propDetails.html?do=petbook";

    //获取幸运值列表
    public static final String URL_LUCK_LIST = "member/pet/luckValue.html?do=equipProps";

    //获取幸运值道具详情
    public static final String URL_LUCK_PROP_DETAIL = "member/pet/luckValue.html?do=luckPropDetail";

    //许愿
    public static final String URL_WISH_TREE_POST = "member/gift.html?do=wish";

    //回收部分
    public static final String URL_RECYCLE_IN_HOME = "member/prop/recycle.html";
    /**
     * Adds do=record to the bare recycle page declared just above.
     */
    public static final String URL_RECYCLE_IN_HOME_RECORD = "member/prop/recycle.html?do=record";

    public static final String URL_HOME_NEWS_TASK_DETAIL = "member/task/main.html?do=detail";
    public static final String URL_HOME_SET_MAIN_PET = "member/pet/main.html?do=setMain";
    /**
     * Lives under shop/service.html, whereas service actions such as URL_SHOP_SERVICE_DELETE go to
     * merchant/service.html.
     */
    public static final String URL_SHOP_RELATION_SERVICE_LIST = "shop/service.html?do=list";

    //认证界面
    public static final String URL_SHOP_APPLY_SHOP_GUIDE = "shop/apply.html?do=getApplyGuide";
    /**
     * shop/apply.html serves every entry from the apply guide through the bank lists:
     * getApplyGuide, getShopTypes, applyResult, getOcrInfo, getBankList, getBankTypeList and
     * getBankCityList.
     */
    public static final String URL_SHOP_APPLY_SHOP_TYPE = "shop/apply.html?do=getShopTypes";
    public static final String URL_SHOP_APPLY_RESULT = "shop/apply.html?do=applyResult";

    public static final String URL_OCR_IMAGE = "shop/apply.html?do=getOcrInfo";
    public static final String URL_BANK_LIST = "shop/apply.html?do=getBankList";
    public static final String URL_BANK_TYPE_LIST = "shop/apply.html?do=getBankTypeList";
    public static final String URL_BANK_CITY_LIST = "shop/apply.html?do=getBankCityList";

    //上传图片
    public static final String URL_ALBUM_UPDATE_PHOTO = "album/operate.html?do=UpdatePhoto";

    //相册
    public static final String URL_ALBUM_DETAIL = "album/main.html?do=albumDetail";
    /**
     * album/operate.html receives the five entries whose do values add, update or delete photos,
     * while album/main.html receives the others, including updateAlbumName.
     */
    public static final String URL_GALLERY_ADD_PHOTOS_BATCH = "album/operate.html?do=AddPhotosBatch";
    public static final String URL_GALLERY_ADD_PRIMARY_PHOTO = "album/operate.html?do=addPrimaryPhoto";
    public static final String URL_GALLERY_ADD_PRIMARY_PHOTO_BATCH = "album/operate.html?do=addPrimaryPhotoBatch";
    public static final String URL_GALLERY_CLOUD_LIST = "album/main.html?do=cloudAlbum";
    public static final String URL_GALLERY_DELETE_PRIMARY_PHOTO = "album/operate.html?do=delPrimaryPhoto";
    public static final String URL_GALLERY_PRE_SELECT_GALLERY_LIST = "album/main.html?do=primaryPhotoList";
    public static final String URL_GALLERY_PROP_LIST = "album/main.html?do=albumPropList";
    public static final String URL_GALLERY_UPDATE_NAME = "album/main.html?do=updateAlbumName";

    /**
     * Both payment-start entries and URL_SHOP_PAYMENT_NEW go to pay/paymentNew.html;
     * useWeChatAppPay and useAlipayAppPay pick the channel by do value, and getPayStatus is a
     * third action there.
     */
    public static final String URL_ORDER_PAY_WX_INIT="pay/paymentNew.html?do=useWeChatAppPay";
    public static final String URL_ORDER_PAY_ALIPAY_INIT="pay/paymentNew.html?do=useAlipayAppPay";
    /**
     * Sends getDetail to order/settlement.html; URL_ORDER_DETAIL uses the same do value on
     * order/detail.html.
     */
    public static final String URL_ORDER_SETTLEMENT_DETAIL="order/settlement.html?do=getDetail";


    //服务页面
    //店铺列表
    public static final String URL_SHOP_LIST = "shop/list.html";

    //筛选
    public static final String URL_SHOP_LIST_FILTERS = "shop/list.html?do=getFilters";

    //收藏列表
    public static final String URL_SHOP_LIST_COLLECT = "shop/list.html?do=FavouriteList";

    //提交邀请码
    public static final String URL_SUBMIT_INVITE_CODE = "member/invite.html?do=Invite";

    //提交邀请码
    public static final String URL_FOLLOW_INVITE_CODE_INIT = "member/invite.html?do=index";
    /**
     * All three invite-code entries hit member/invite.html and differ only by do: Invite, index
     * and memberInfo.
     */
    public static final String URL_FOLLOW_INVITE_CODE_USER_MESSAGE = "member/invite.html?do=memberInfo";

    //邀请会员初始化
    public static final String URL_FOLLOW_INVITE_SEARCH = "member/relation.html?do=searchMember";

    //邀请好友短信
    public static final String URL_FOLLOW_INVITE_FRIEND_SMS = "member/relation.html?do=InviteFriendSms";

    //短信条数
    public static final String URL_CONTENT_SMS_NUM = "member/extend/smsNum.html";
    //购买短信
    public static final String URL_CONTENT_BUY_SMS = "member/extend/smsNum.html?do=buy";


    //服务页面
    //注册商家
    public static final String URL_SHOP_GET_SHOP_MAIN = "shop/main.html";

    /**
     * order/detail.html backs addDiscount, postReply, getDetail, replyInit and ChangeSumMoney
     * across this class; URL_CHAT_SEND_PRIVATE, placed among them, goes to member/notify/main.html
     * instead.
     */
    public static final String URL_SHOP_ORDER_ADD_DISCOUNT = "order/detail.html?do=addDiscount";
    public static final String URL_CHAT_SEND_PRIVATE = "member/notify/main.html?do=sendPrivate";
    public static final String URL_ORDER_POST_REPLY = "order/detail.html?do=postReply";

    public static final String URL_ORDER_LIST = "order/list.html?do=getList";
    /**
     * order/list.html takes getList and getOptions; the refund list uses the same pair on
     * refund/list.html, spelled GetOptions with a capital G.
     */
    public static final String URL_ORDER_LIST_OPTION = "order/list.html?do=getOptions";
    public static final String URL_ORDER_DETAIL = "order/detail.html?do=getDetail";
    public static final String URL_ORDER_REPLY_INIT = "order/detail.html?do=replyInit";
    /**
     * The only merchant/service.html entry in this stretch; the other actions on that page are
     * grouped further down with the merchant list and edit entries.
     */
    public static final String URL_SHOP_SERVICE_DELETE = "merchant/service.html?do=delete";
    //服务页面
    //城市列表
    public static final String URL_SHOP_CHOOSE_CITY = "shop/main.html?do=getCities";

//服务页面
    //服务列表
    public static final String URL_SHOP_GET_SERVICE_DETAIL = "shop/main.html?do=getServiceDetail";
    /**
     * shop/main.html takes getCities, getServiceDetail, getLocationInfo, getCommentList,
     * getServiceAskList and publishServiceAsk, and appears bare as URL_SHOP_GET_SHOP_MAIN.
     */
    public static final String URL_SHOP_GET_LOCATION_INFO = "shop/main.html?do=getLocationInfo";

    //我的钱包
    public static final String URL_MY_WALLET = "member/wallet.html";



    //服务页面
    //店铺详情
    public static final String URL_SHOP_GET_SERVICE_COMMENT_LIST  = "shop/main.html?do=getCommentList";
    public static final String URL_SHOP_GET_SERVICE_ASK_LIST = "shop/main.html?do=getServiceAskList";
    /**
     * Although grouped with the shop entries, replyServiceAsk goes to merchant/service.html, not
     * to shop/main.html where publishServiceAsk goes.
     */
    public static final String URL_SHOP_GET_SERVICE_REPLY_SERVICE_ASK = "merchant/service.html?do=replyServiceAsk";
    public static final String URL_SHOP_GET_SHOP_PUBLISH_SERVICE_ASK = "shop/main.html?do=publishServiceAsk";
    /**
     * A bare path with no query, so parameters appended to it begin with '?'.
     */
    public static final String URL_COMMON_REPORT = "common/report.html";

    //服务页面
    //添加常用联系人
    public static final String URL_COMMON_SAVE_ADDRESS = "member/address.html?do=save";
    //根据id获取联系人信息
    public static final String URL_COMMON_ADDRESS_DETAIL = "member/address.html?do=getDetailById";
    //根据id删除常用联系人
    public static final String URL_COMMON_DELETE_ADDRESS = "member/address.html?do=delete";
    //服务页面
    //获取商家常用联系人
    public static final String URL_COMMON_ADDRESS_LIST = "member/address.html?do=getList";


    //商家下单部分
    //营养餐
    //获取套餐
    public static final String URL_SHOP_SERVICE_ORDER_INIT = "order/account.html?do=init";
    //获取联系人页面
    public static final String URL_SHOP_SERVICE_ORDER_PERSON_DEL = "member/contact.html?do=del";
    /**
     * A lower-case name, unlike most constants here; it pairs with
     * URL_SHOP_SERVICE_ORDER_PERSON_DEL on member/contact.html, save against del, and a search for
     * URL_ names misses it and the other lower-case entries.
     */
    public static final String url_shop_service_order_person_save = "member/contact.html?do=save";
    //创建下单
    public static final String URL_SHOP_SERVICE_CREATE_ORDER = "order/account.html?do=createOrder";
    //寄养下单
    //获取日期Dialog数据
    public static final String URL_SHOP_ORDER_FOSTER_STOCK = "order/foster.html?do=getStock";
    //设置日期
    public static final String URL_SHOP_ORDER_FOSTER_SET_DATE = "order/foster.html?do=setDate";
    //遛狗下单
    //获取日期Dialog数据
    public static final String URL_SHOP_ORDER_PHOTOGRAPHY_GETTIME = "order/photography.html?do=getTimeList";
    //设置日期
    public static final String URL_SHOP_ORDER_PHOTOGRAPHY_SETTIME = "order/photography.html?do=setTime";
    //查看已拍摄照片
    public static final String URL_SHOP_ORDER_PHOTOGRAPHY_VIEWPHOTO = "order/user/photography.html?do=viewPhoto";

    //上门喂养
    //获取日期Dialog数据
    public static final String URL_SHOP_ORDER_THE_DOOR_INIT_DATE = "order/homeFeed.html?do=DateInit";
    //设置日期
    public static final String URL_SHOP_ORDER_THE_DOOR_SET_DATE = "order/homeFeed.html?do=setDate";
    //获取联系人信息
    public static final String URL_SHOP_ORDER_THE_DOOR_SET_ADDRESS = "/order/account.html?do=SetAddress";


    //行程部分
    public static final String URL_SHOP_ORDER_TRAVEL_STOCK = "order/travel.html?do=getStock";
    //设置日期
    public static final String URL_SHOP_ORDER_TRAVEL_SET_DATE = "order/travel.html?do=setDate";


    //订单部分
    public static final String URL_SHOP_ORDER_REFUND_GET_DETAIL = "refund/progress.html?do=getDetail";
    /**
     * refund/apply.html handles getPage and applySave, refund/progress.html the getDetail entry
     * and refund/list.html the list and its options; the agree and disagree entries go to
     * merchant/refund.html.
     */
    public static final String URL_SHOP_ORDER_REFUND_GET_PAGE = "refund/apply.html?do=getPage";
    public static final String URL_SHOP_ORDER_REFUND_APPLY_SAVE = "refund/apply.html?do=applySave";
    public static final String URL_SHOP_ORDER_GET_LIST = "refund/list.html?do=getList";
    public static final String URL_SHOP_ORDER_GET_OPTIONS = "refund/list.html?do=GetOptions";
    public static final String URL_SHOP_ORDER_REFUND_AGREE = "merchant/refund.html?do=agree";
    public static final String URL_SHOP_ORDER_REFUND_DISAGREE = "merchant/refund.html?do=disagree";

    public static final String URL_SHOP_PAYMENT_NEW = "pay/paymentNew.html?do=getPayStatus";

    /**
     * merchant/service.html handles list, getServiceTypes, the three init...Edit loads (Travel,
     * Common, Foster) and their saves; URL_SHOP_SERVICE_SAVE_COMMON_INIT is the save,
     * do=saveCommon, despite INIT in its name.
     */
    public static final String URL_SHOP_SERVICE_MERCHANT_LIST = "merchant/service.html?do=list";
    public static final String URL_SHOP_SERVICE_TRAVEL_INIT = "merchant/service.html?do=initTravelEdit";
    public static final String URL_SHOP_SERVICE_GET_SERVICE_TYPE = "merchant/service.html?do=getServiceTypes";
    public static final String URL_SHOP_SERVICE_COMMON_INIT = "merchant/service.html?do=initCommonEdit";
    public static final String URL_SHOP_SERVICE_FOSTER_INIT = "merchant/service.html?do=initFosterEdit";
    public static final String URL_SHOP_SERVICE_SAVE_COMMON_INIT = "merchant/service.html?do=saveCommon";
    public static final String URL_SHOP_SERVICE_TRAVEL_SAVE = "merchant/service.html?do=saveTravel";
    public static final String URL_SHOP_SERVICE_FOSTER_SAVE = "merchant/service.html?do=saveFoster";

    public static final String URL_SHOP_SERVICE_TRAVEL_STOCK_EDIT_INIT = "merchant/service/travel.html?do=initTravelSkuEdit";
    public static final String URL_SHOP_SERVICE_TRAVEL_STOCK_EDIT_POST = "merchant/service/travel.html?do=saveTravelSku";
    /**
     * merchant/service/travel.html serves the per-date stock entries and the three export entries;
     * the single delete uses deleteTravelSku and the bulk delete uses deleteBatchTravelSku.
     */
    public static final String URL_SHOP_SERVICE_TRAVEL_STOCK_EDIT_DEL = "merchant/service/travel.html?do=deleteTravelSku";
    public static final String URL_SHOP_SERVICE_TRAVEL_STOCK_LIST = "merchant/service/travel.html?do=getTravelSkuList";
    public static final String URL_SHOP_SERVICE_TRAVEL_STOCK_LIST_DEL_ALL = "merchant/service/travel.html?do=deleteBatchTravelSku";
    /**
     * The three export entries keep lower-case names, like url_shop_service_order_person_save.
     */
    public static final String url_shop_service_export_get_excel = "merchant/service/travel.html?do=exportCreateExcel";
    public static final String url_shop_service_export_get_sku_list = "merchant/service/travel.html?do=exportGetSkuList";
    public static final String url_shop_service_export_get_order_count = "merchant/service/travel.html?do=exportGetOrderCount";
    //获取订单详情
    public static final String url_shop_service_order_set_detail = "merchant/service.html?do=orderDetail";
    //修改日期
    public static final String URL_SHOP_SERVICE_SAVE_SERVICE_TIME = "merchant/service/photography.html?do=saveServiceTime";
    //获取当前可改价日期
    public static final String URL_SHOP_SERVICE_INIT_SERVICE_TIME = "merchant/service/photography.html?do=InitServiceTime";
    public static final String URL_SHOP_BASIC_EDIT = "merchant/shop.html?do=basicEdit";
    /**
     * basicEdit and basicSave are the only two actions on merchant/shop.html.
     */
    public static final String URL_SHOP_BASIC_SAVE = "merchant/shop.html?do=basicSave";
    /**
     * Back on merchant/service.html with replyList; URL_SHOP_GET_SERVICE_REPLY_SERVICE_ASK uses
     * the same page for replyServiceAsk.
     */
    public static final String url_shop_service_reply_list = "merchant/service.html?do=replyList";

    //微博
    public static final String URL_CIRCLE_SHARE = "member/share.html?do=ShareCircle";

    /**
     * member/share.html carries sharePet, ShareCircle and linkShare.
     */
    public static final String URL_COMMON_URL_SHARE = "member/share.html?do=linkShare";


    //助孕地信息
    public static final String URL_CAMP_MATCH_INFO = "camp/match.html?do=MatchingDialogInfo";

    //配种中心
    public static final String URL_CAMP_CAMP_MAIN = "camp/main.html";


    //代金券
    public static final String URL_CHANGE_SUM_MONEY = "order/detail.html?do=ChangeSumMoney";
    //消息部分
    public static final String URL_CHAT_CAMP_MATCHING_DIALOG = "camp/match.html?do=guide";
    //消息部分
    public static final String URL_CHAT_CAMP_SETTING_INIT = "camp/setting.html?do=Init";

    /**
     * camp/match.html serves MatchingDialogInfo, guide, JoinCamp and cancel.
     */
    public static final String URL_CAMP_MATCH_RESULT = "camp/match.html?do=JoinCamp";
    //取消配种地攻略
    public static final String URL_CHAT_CAMP_MATCHING_CANCEL = "camp/match.html?do=cancel";

    //重命名群名
    public static final String URL_CHAT_CAMP_SETTING_SAVE_NAME = "camp/setting.html?do=SaveName";

    //退出帮派
    public static final String URL_CHAT_CAMP_SETTING_EXIT = "camp/setting.html?do=Leave";

    //主页弹窗数据
    public static final String URL_CHAT_READ = "member/notify/main.html?do=chatRead";
    //发送助孕槽
    public static final String URL_CHAT_SEND_GROUP = "member/notify/group.html?do=sendGroup";

    //设置自动配种与取消自动配种
    public static final String URL_CAMP_SETTING_AUTO_MATCH = "camp/setting.html?do=SwitchAutoMatch";

    //欢迎语列表与保存
    public static final String URL_CAMP_SETTING_GET_WELCOME = "camp/setting.html?do=WelcomeWordsList";
    /**
     * camp/setting.html covers Init, SaveName, Leave, SwitchAutoMatch, WelcomeWordsList and
     * SaveWelcomeWords; the welcome list and its save are separate actions on that page.
     */
    public static final String URL_CAMP_SETTING_SAVE_WELCOME = "camp/setting.html?do=SaveWelcomeWords";

    //通过内存查询群组
    public static final String URL_CAMP_JOIN_BY_INVITATION_CODE = "camp/main.html?do=FindCamp";

    //铲屎官升级部分
    public static final String URL_CAMP_LEVEL_DETAIL = "camp/main.html?do=levelDetail";
    //获取历史助孕记录列表
    public static final String URL_CAMP_PAY_LOG_LIST = "camp/main.html?do=payLogList";
    //获取贡献排行榜
    public static final String URL_CAMP_PAY_RANK_LIST = "camp/main.html?do=payRankList";

    //CP部分
    public static final String URL_CP_ACTION_STEP1_INIT = "cp/main.html?do=petCpInfo";
    public static final String URL_CP_ACTION_STEP2_ACTIVE = "cp/main.html?do=activeCp";
    public static final String URL_CP_ACTION_STEP2_SAVE = "cp/main.html?do=saveCpInfo";
    public static final String URL_CP_ALBUM_DETAIL = "cp/interact.html?do=AlbumDetail";
    public static final String URL_CP_ALBUM_UPLOAD = "cp/interact.html?do=AlbumUpload";
    public static final String URL_CP_DEL_VISIT_GIFT = "cp/interact.html?do=delVisitGift";
    public static final String URL_CP_DETAIL = "cp/main.html?do=cpDetail";
    public static final String URL_CP_DETAIL_BREAK_UP = "cp/main.html?do=removeCp";
    public static final String URL_CP_DETAIL_LUCKY_DAY = "cp/interact.html?do=MarkDetail";
    public static final String URL_CP_DETAIL_LUCKY_DAY_GET = "cp/interact.html?do=getMark";
    /**
     * cp/main.html and cp/interact.html split the CP entries and the names do not show which page:
     * this one sends CpLogs to cp/main.html while URL_CP_DETAIL_RECORD_INTERACT sends cpLogs to
     * cp/interact.html.
     */
    public static final String URL_CP_DETAIL_RECORD = "cp/main.html?do=CpLogs";
    public static final String URL_CP_DETAIL_RECORD_INTERACT = "cp/interact.html?do=cpLogs";
    public static final String URL_CP_FATE_DETAIL = "cp/main.html?do=CpFateDetail";
    public static final String URL_CP_GET_SYSTEM_MATCH = "cp/main.html?do=matchCp";
    public static final String URL_CP_GIFT = "cp/interact.html?do=getCpGift";
    public static final String URL_CP_HOURGLASS_DETAIL = "cp/interact.html?do=hourglassDetail";
    public static final String URL_CP_INTERACT_DETAIL_V2 = "cp/interact.html?do=detailV2";
    public static final String URL_CP_MATCH_DIALOG_INIT = "cp/main.html?do=matchPets";
    public static final String URL_CP_MEET_DETAIL = "cp/main.html?do=MeetPeriodData";
    public static final String URL_CP_SEARCH_CP = "cp/main.html?do=SearchCp";
    public static final String URL_CP_SEARCH_GET_INFO = "cp/main.html?do=ShareCpInfo";
    public static final String URL_CP_SET_VISIT_GIFT = "cp/interact.html?do=SetVisitGift";
    public static final String URL_CP_VISIT_GIFT_DETAIL = "cp/interact.html?do=VisitGiftDetail";
    public static final String URL_CP_WIDTH_TA_CP_SQUARE = "cp/main.html?do=Square";
    /**
     * STEP1, STEP2 and STEP3 of this group map to MatchDegreePets, MatchDetail and toCp on
     * cp/main.html; the numbering exists only in the names.
     */
    public static final String URL_CP_WIDTH_TA_CP_STEP1 = "cp/main.html?do=MatchDegreePets";
    public static final String URL_CP_WIDTH_TA_CP_STEP2 = "cp/main.html?do=MatchDetail";
    public static final String URL_CP_WIDTH_TA_CP_STEP3 = "cp/main.html?do=toCp";

    //群通知
    public static final String URL_INTERACTION_MESSAGE = "member/notify/main.html?do=InteractionList";
    /**
     * member/notify/main.html also hosts privateDetail, delPrivate, indexV2, setTop, InSiteShare,
     * sendPrivate, chatRead and announceList; InteractionList, RemindList and NoticeTip join them
     * here.
     */
    public static final String URL_SYSTEM_MESSAGE = "member/notify/main.html?do=RemindList";
    public static final String URL_NOTICE_TIP = "member/notify/main.html?do=NoticeTip";
    /**
     * Sends generateDung to activity/dung/main.html; URL_ACTIVITY_PERSON_HOME_TRASH_CREATE sends
     * GenerateDung, with a capital G, to activity/dung/trash.html, so they are different requests.
     */
    public static final String URL_SHIT_GENERATE_DUNG = "activity/dung/main.html?do=generateDung";
    public static final String URL_ACTIVITY_LIST = "activity/list.html";
    public static final String URL_ACTIVITY_MAIN = "activity/dung/detail.html";
    //屎
    //获取铲屎按钮数据详情
    public static final String URL_SHIT_PICK_DUNG = "activity/dung/main.html?do=dungPick";
    //初始化
    public static final String URL_ACTIVITY_PICK_MANURE = "activity/dung/main.html?do=PickManure";
    //获取铲屎主界面顶部按钮和活动规则
    public static final String URL_ACTIVITY_GET_UPDATE = "activity/dung/main.html?do=FermentLevelUp";
    //获取醋楼状态
    public static final String URL_ACTIVITY_GET_FERMENT_STATUS = "activity/dung/main.html?do=fermentState";

    /**
     * rank280 goes to activity/dung/main.html, separate from the rank/main.html entries of the
     * prop section.
     */
    public static final String URL_ACTIVITY_RANK_MAIN = "activity/dung/main.html?do=rank280";

    public static final String URL_ACTIVITY_MANURE_PICK_LIST = "activity/dung/main.html?do=ManurePickList";


    public static final String URL_ACTIVITY_USER_DUNG_RECORD = "activity/dung/main.html?do=UserDungList";

    public static final String URL_ACTIVITY_DUNG_MORE_BAG = "activity/dung/bag.html?do=MoreBag";


    public static final String URL_ACTIVITY_DUNG_TRASH_ADD = "activity/dung/trash.html?do=addTrash";
    public static final String URL_ACTIVITY_DUNG_TRASH_DETAIL = "activity/dung/trash.html?do=detail";
    /**
     * FermentLevelUpInfo differs from URL_ACTIVITY_GET_UPDATE's FermentLevelUp by the Info suffix,
     * matching the _DATA suffix in the name.
     */
    public static final String URL_ACTIVITY_GET_UPDATE_DATA = "activity/dung/main.html?do=FermentLevelUpInfo";
    public static final String URL_ACTIVITY_PERSON_HOME_TRASH = "activity/dung/trash.html";
    public static final String URL_ACTIVITY_PERSON_HOME_TRASH_CREATE = "activity/dung/trash.html?do=GenerateDung";

    public static final String URL_SHIT_ACTIVITY_JOIN = "activity/dung/main.html?do=setJoin";
    /**
     * activity/dung/ferment.html serves repairDialog and repair, the only two entries on that
     * page.
     */
    public static final String URL_ACTIVITY_REPAIR = "activity/dung/ferment.html?do=repairDialog";

    public static final String URL_ACTIVITY_REPAIR_POST = "activity/dung/ferment.html?do=repair";

    /**
     * jmShop/main.html carries top and Recommend.
     */
    public static final String URL_MALL_SHOP_TOP = "jmShop/main.html?do=top";
    public static final String URL_MALL_RECOMMEND_GOODS = "jmShop/main.html?do=Recommend";

    /**
     * jmShop/blindBox has three pages here: trade.html for OpenBox, ViewOpenResult, SendGift,
     * Account, CreateOrder and OrderCreateSuccess; main.html for TradeList, detail, GoodsDetail
     * and GiftBoxData; list.html bare and with do=top.
     */
    public static final String URL_MALL_BOX_OPEN_POST = "jmShop/blindBox/trade.html?do=OpenBox";
    public static final String URL_MALL_OPEN_BOX_RESULT = "jmShop/blindBox/trade.html?do=ViewOpenResult";
    //获取用户日志列表
    public static final String URL_MALL_BUY_BOX_LOG = "jmShop/blindBox/main.html?do=TradeList";
    //福袋详情
    public static final String URL_MALL_BOX_DETAIL = "jmShop/blindBox/main.html?do=detail";

    //商店
    public static final String URL_MALL_BOX_GOODS_DETAIL = "jmShop/blindBox/main.html?do=GoodsDetail";

    //商品赠送
    public static final String URL_MALL_BOX_GOODS_SEND_GIFT = "jmShop/blindBox/trade.html?do=SendGift";
    /**
     * Account, CreateOrder and OrderCreateSuccess are named SETTLEMENT, CREATE_ORDER and
     * CREATE_SUCCESS; the names suggest that sequence, but nothing in this class enforces an
     * order.
     */
    public static final String URL_MALL_BOX_GOODS_SETTLEMENT = "jmShop/blindBox/trade.html?do=Account";
    public static final String URL_MALL_BOX_GOODS_CREATE_ORDER = "jmShop/blindBox/trade.html?do=CreateOrder";
    public static final String URL_MALL_BOX_GOODS_CREATE_SUCCESS = "jmShop/blindBox/trade.html?do=OrderCreateSuccess";

    public static final String URL_MALL_BOX_RECEIVED_GIFT = "jmShop/blindBox/main.html?do=GiftBoxData";
    //默认品类
    public static final String URL_MALL_BOX_LIST = "jmShop/blindBox/list.html";
    public static final String URL_MALL_BOX_LIST_TOP = "jmShop/blindBox/list.html?do=top";
    /**
     * Placed among the shop entries but sends commentList to circleV3/comment.html, the page of
     * the other circle comment entries.
     */
    public static final String URL_CIRCLE_ANSWER_LIST = "circleV3/comment.html?do=commentList";


    /**
     * A bare jjdDevice/faq.html path; the device entries below share the jjdDevice prefix.
     */
    public static final String URL_DEVICE_FAQ = "jjdDevice/faq.html";


    //溯源列表
    public static final String URL_DELIVERY_TRACE = "order/express.html?do=deliveryTrace";



    //猫砂铲界面
    public static final String URL_CAMP_SEND_HELLO = "camp/main.html?do=SendHello";

    //打赏记录
    public static final String URL_ACTIVITY_REWARD_RECORD = "circleV3/article.html?do=rewardRecord";



    //狗碗设备部分
    public static final String URL_DEVICE_LIST = "jjdDevice/main.html?do=productList";
    public static final String URL_DEVICE_BIND = "jjdDevice/bind.html?do=bind";
    /**
     * CONFIG_NET_1 and CONFIG_NET_2 are distNetworkTarget and distNetworkState; only the names
     * number them.
     */
    public static final String URL_DEVICE_CONFIG_NET_1 = "jjdDevice/network.html?do=distNetworkTarget";
    public static final String URL_DEVICE_CONFIG_NET_2 = "jjdDevice/network.html?do=distNetworkState";
    public static final String URL_DEVICE_FEED_MAIN_INIT = "jjdDevice/main.html";
    public static final String URL_DEVICE_FEED_OUT_FOOD_TIMEOUT = "jjdDevice/feeder/outFood.html?do=timeout";
    public static final String URL_DEVICE_FEED_STATISTICS = "jjdDevice/feeder/outFood.html?do=count";
    /**
     * longLifeMode, openLongLifeMode and closeLongLifeMode live on jjdDevice/feeder/setting.html;
     * opening and closing are separate actions rather than one toggle with a flag.
     */
    public static final String URL_DEVICE_LONG_LIFE_MAIN = "jjdDevice/feeder/setting.html?do=longLifeMode";
    public static final String URL_DEVICE_LONG_LIFE_OPEN = "jjdDevice/feeder/setting.html?do=openLongLifeMode";
    public static final String URL_DEVICE_LONG_LIFE_OFF = "jjdDevice/feeder/setting.html?do=closeLongLifeMode";
    //猫砂铲小跳板
    public static final String URL_DEVICE_FEED_PLANT_CLOSE = "jjdDevice/feeder/plan.html?do=closePlan";
    /**
     * jjdDevice/feeder/plan.html carries closePlan, delPlan, detail, todayList, List and savePlan;
     * most names spell PLANT while URL_DEVICE_FEED_PLAN_DETAIL spells PLAN, and each must be
     * written exactly.
     */
    public static final String URL_DEVICE_FEED_PLANT_DELETE = "jjdDevice/feeder/plan.html?do=delPlan";
    public static final String URL_DEVICE_FEED_PLAN_DETAIL = "jjdDevice/feeder/plan.html?do=detail";
    public static final String URL_DEVICE_FEED_PLANT_LIST_DAY = "jjdDevice/feeder/plan.html?do=todayList";
    public static final String URL_DEVICE_FEED_PLANT_LIST = "jjdDevice/feeder/plan.html?do=List";
    public static final String URL_DEVICE_FEED_PLANT_SAVE = "jjdDevice/feeder/plan.html?do=savePlan";
    /**
     * doOut goes to feeder/outFood.html, which also serves timeout and count.
     */
    public static final String URL_DEVICE_FEED_FEED_POST = "jjdDevice/feeder/outFood.html?do=doOut";
    /**
     * feeder/audio.html takes selected, delete, list, CallPet and save.
     */
    public static final String URL_DEVICE_FEED_AUDIO_CHECK = "jjdDevice/feeder/audio.html?do=selected";
    public static final String URL_DEVICE_FEED_AUDIO_DELETE = "jjdDevice/feeder/audio.html?do=delete";
    public static final String URL_DEVICE_FEED_AUDIO_LIST = "jjdDevice/feeder/audio.html?do=list";
    public static final String URL_DEVICE_FEED_AUDIO_PLAY = "jjdDevice/feeder/audio.html?do=CallPet";
    public static final String URL_DEVICE_FEED_AUDIO_SAVE = "jjdDevice/feeder/audio.html?do=save";
    /**
     * nightModel and setNightModel come as a read and a set action, as do CareModeData and
     * SetCareModeState further down.
     */
    public static final String URL_DEVICE_FEED_EVENING_INIT = "jjdDevice/feeder/setting.html?do=nightModel";
    public static final String URL_DEVICE_FEED_EVENING_SET = "jjdDevice/feeder/setting.html?do=setNightModel";
    //设置情况
    public static final String URL_DEVICE_FEED_VOLUME_SET = "jjdDevice/feeder/setting.html?do=setVolume";
    /**
     * setGranaryCapacity pairs by name with granaryCapacity in URL_DEVICE_FEED_L_LIST, both on
     * feeder/setting.html.
     */
    public static final String URL_DEVICE_FEED_L_SET = "jjdDevice/feeder/setting.html?do=setGranaryCapacity";
    public static final String URL_DEVICE_FEED_LOVE_INIT = "jjdDevice/feeder/setting.html?do=CareModeData";
    public static final String URL_DEVICE_FEED_LOVE_SET = "jjdDevice/feeder/setting.html?do=SetCareModeState";
    public static final String URL_DEVICE_FEED_VOLUME_INIT = "jjdDevice/feeder/setting.html?do=VolumeList";
    public static final String URL_DEVICE_FEED_TRAVEL_INIT = "jjdDevice/feeder/setting.html?do=TravelModeData";
    public static final String URL_DEVICE_FEED_TRAVEL_SET_TYPE = "jjdDevice/feeder/setting.html?do=SetFoodType";
    public static final String URL_DEVICE_FEED_TRAVEL_SAVE = "jjdDevice/feeder/setting.html?do=SetTravelModeState";
    public static final String URL_DEVICE_FEED_SETTING_WARN = "jjdDevice/feeder/setting.html?do=list";
    public static final String URL_DEVICE_FEED_SETTING_CHANGE = "jjdDevice/feeder/setting.html?do=setSwitchState";
    public static final String URL_DEVICE_FEEDER_WEIGHT_CHECK = "jjdDevice/feeder/setting.html?do=WeightSensorAdj";
    public static final String URL_DEVICE_FEEDER_WEIGHT_0 = "jjdDevice/feeder/setting.html?do=WeightSensorZero";
    //4g设置
    public static final String URL_DEVICE_FEED_4G_INFO = "jjdDevice/resource/exchange.html?do=exchangeInfo";
    /**
     * networkDays goes to feeder/setting.html, while exchangeInfo and exchange, under the same
     * heading, go to jjdDevice/resource/exchange.html.
     */
    public static final String URL_DEVICE_FEED_4G_INIT = "jjdDevice/feeder/setting.html?do=networkDays";
    public static final String URL_DEVICE_FEED_4G_POST = "jjdDevice/resource/exchange.html?do=exchange";
    public static final String URL_DEVICE_FEED_CLEAR_EXCEPTION = "jjdDevice/main.html?do=clearException";
    //OTa
    public static final String URL_DEVICE_OTA_INFO = "jjdDevice/ota.html?do=otaInfo";
    /**
     * The name ends in a lower-case t and must be written as it stands; its value is startUpdate
     * on jjdDevice/ota.html, beside otaInfo.
     */
    public static final String URL_DEVICE_OTA_STARt = "jjdDevice/ota.html?do=startUpdate";
    public static final String URL_DEVICE_UNBIND = "jjdDevice/bind.html?do=cancel";

    /**
     * jjdDevice/setting.html and jjdDevice/msg.html both use do=index, so only the page tells
     * these two entries apart.
     */
    public static final String URL_DEVICE_SETTING = "jjdDevice/setting.html?do=index";

    public static final String URL_DEVICE_FEED_L_LIST= "jjdDevice/feeder/setting.html?do=granaryCapacity";

    public static final String URL_DEVICE_INFO = "jjdDevice/main.html?do=deviceInfoV2";

    //访客记录
    public static final String URL_DEVICE_VISIT = "jjdDevice/main.html?do=VisitList";

    public static final String URL_DEVICE_MESSAGE = "jjdDevice/msg.html?do=index";

    //冒烟测试
    public static final String URL_SCAN_RESULT_CHECK = "tool/scan.html";



    //猫砂铲2
    //答题模式
    public static final String URL_CAMP_ACTIVE_RANK_INIT = "camp/reward.html";
    /**
     * camp/reward.html appears bare and with ReceiveView and Receive; the dialog entry and its
     * post differ only by the View suffix.
     */
    public static final String URL_CAMP_ACTIVE_RANK_DIALOG = "camp/reward.html?do=ReceiveView";
    public static final String URL_CAMP_ACTIVE_RANK_DIALOG_POST = "camp/reward.html?do=Receive";


    /**
     * Declared final static like most entries in the personal and circle sections; in Java the
     * order of these modifiers changes nothing.
     */
    public final static String URL_JDM_COURSE_TAB = "jmd/main.html?do=top";


}
