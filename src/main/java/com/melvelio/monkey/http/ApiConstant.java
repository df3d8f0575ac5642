/*
 * Holds the relative request paths of a remote HTTP service as string constants. They are grouped
 * roughly by the first path segment, which names a service module: user, blog, dict, qa, store,
 * public, order, hotwords, message, statistic or project. The class has no state and no methods;
 * callers read a field and join it to a base address, because no value carries a scheme, a host or
 * a leading slash. Several fields hold the same path, so at request time they act as aliases for
 * one endpoint.
 */
package com.melvelio.monkey.http;

/**
 * Every field is a public static final String set from a literal, which makes it a compile-time
 * constant. Java copies such values into each class that reads them, so after a path is edited its
 * callers must be recompiled too, or they keep sending the old string.
 */
public class ApiConstant {
    public static final String API_USERCHECK="user/userAuth/submitUserAuth";//实名认证认证接口
    public static final String API_SAVEUSERINFO="user/userAuth/completeUserBaseInfo";//添加个人信息
    /**
     * API_SPECIAL_INFO reads viewUserBaseInfo while API_USERINFO reads getUserBaseInfo; the paths
     * differ, so the two fields are not aliases and swapping one for the other calls a different
     * endpoint.
     */
    public static final String API_SPECIAL_INFO="user/userAuth/viewUserBaseInfo";//获取专长个人信息
    public static final String API_USERINFO="user/userAuth/getUserBaseInfo";//查询用户信息
    public static final String API_SAVEINTRO="user/userAuth/completeUserIntro";//自我介绍
    public static final String API_SAVESKILL="user/userAuth/completeUserSkill";//特长技能
    public static final String API_SAVESAMPLE="user/userAuth/completeUserSample";//已完成案例
    public static final String API_SUBMIT_CONTACT_WAY = "user/userAuth/completeUserContact";//联系方式
    public static final String API_DELETESAMPLE="user/userAuth/deleteUserSample";//删除案例
    public static final String API_SUBMIT_QUESTION ="user/userQuestionnaireInfo/submitQuestionNaire";//问卷填写接口
    public static final String API_GET_QUESTION = "user/userQuestionnaireInfo/getUserQuestionNaires";//获取问卷
    /**
     * The talent search and follow paths share the user/talent prefix with
     * API_GET_MY_COLLECT_TALENT further down, so a change to that route prefix touches all three
     * fields.
     */
    public static final String API_TALENT_LIST="user/talent/searchTalents";//达人搜索
    public static final String API_TALENT_COLLECT="user/talent/followTalent";//达人关注

    /**
     * Blog paths start with blog/ and split into the carouselConfig, article, category, favorite,
     * comment and attentionInfo sub-routes; the draft fields below use a separate articleDraft
     * route.
     */
    public static final String API_BLOG_BANNER= "blog/carouselConfig/getList";//最新博文页面头部滚动图片请求接口
    public static final String API_BLOG_LIST ="blog/article/getList";//博文列表接口
    /**
     * Holds the same string as API_GET_BLOG_SORT, so both fields reach one endpoint; editing only
     * one of them makes the callers of the two fields diverge.
     */
    public static final String API_BLOG_MENU="blog/category/getAvailableList";//博文标签数据接口
    public static final String API_BLOG_DETAIL="blog/article/detail";//博文详情接口
    public static final String API_BLOG_COLLECT="blog/favorite/save";//博文收藏接口
    public static final String API_BLOG_COMMENT="blog/comment/save";//博文评论接口
    public static final String API_BLOG_COMMENTLIST="blog/comment/getList";//博文评论列表接口
    /**
     * API_BLOG_FOCUS and API_HANDLE_ATTENTION_STATE both hold blog/attentionInfo/follow, so
     * requests through either field use the same path.
     */
    public static final String API_BLOG_FOCUS="blog/attentionInfo/follow";//博主关注接口
    public static final String API_HANDLE_ATTENTION_STATE = "blog/attentionInfo/follow";
    public static final String API_BLOG_REPORT = "blog/article/tipoff";//举报
    public static final String API_BLOG_DELETE="blog/article/delete";//文章删除接口
    public static final String API_BLOG_INFO="blog/attentionInfo/queryBlogUserInfo";//博主信息查询
    public static final String API_BLOG_SETTOP="blog/article/topArticle" ;//文章置顶
    public static final String API_BLOG_ATTENTIONSTATS="blog/attentionInfo/myAttentionStats";//文章关注状态

    /**
     * Articles are saved through blog/article/save and drafts through blog/articleDraft/save;
     * these are distinct endpoints, so the choice of field picks the article route or the draft
     * route.
     */
    public static final String API_SAVE_BLOG = "blog/article/save";
    public static final String API_GET_LAST_DRAFT_BLOG = "blog/articleDraft/myLatestDraft";
    public static final String API_GET_ALL_DRAFTS = "blog/articleDraft/myDrafts";
    public static final String API_SAVE_BLOG_DRAFT = "blog/articleDraft/save";
    public static final String API_DELETE_DRAFT = "blog/articleDraft/delete";
    public static final String API_GET_DRAFT_BLOG_DETAIL = "blog/articleDraft/detail";

    public static final String API_GET_BLOG_SORT = "blog/category/getAvailableList";//博客分类


    /**
     * Dictionary lookups live under dict/; API_CITYS and API_TALENT_AREA share the dict/dictZone
     * route and differ only in the last segment.
     */
    public static final String API_DICTS = "dict/dictCommon/getDicts";
    public static final String API_CITYS = "dict/dictZone/getList";
    public static final String API_TALENT_AREA = "dict/dictZone/talentAreaList";
    /**
     * The password change is grouped here with the dict fields, but its path is under
     * user/userAuth beside API_RESET_PASS_WORD; grouping in this class does not always follow the
     * path prefix.
     */
    public static final String API_UPDATE_PASS_WORD = "user/userAuth/changePwd";

    /**
     * Question-and-answer paths split into qa/question for questions, qa/question/query for read
     * queries, qa/answer for answers and qa/illegal for reports.
     */
    public static final String API_SAVE_QUESTION = "qa/question/save";
    public static final String API_QUESTION_LIST = "qa/question/query/getQuestionList";
    public static final String API_QUESTION_USERLIST = "qa/question/query/getUserQuestionList";
    public static final String API_QUESTION_MYCOLLECT = "qa/question/query/getCollectQuestionList";
    /**
     * API_QUESTION_USERANSWERLIST and API_QUERY_QUESTION_LIST both hold qa/question/query/list, so
     * they are aliases for one endpoint.
     */
    public static final String API_QUESTION_USERANSWERLIST = "qa/question/query/list";
    public static final String API_QUERY_QUESTION_LIST = "qa/question/query/list";
    public static final String API_QUESTION_CONDITION = "qa/question/query/getQueryCondition";
    /**
     * The qa/question/myQuestionList path has no query segment, unlike API_QUESTION_USERLIST, so
     * the two point at separate endpoints despite their similar names.
     */
    public static final String API_MY_QUESTION_LIST = "qa/question/myQuestionList";
    public static final String API_QUESTION_DELETE="qa/question/delete";//问答删除接口
    public static final String API_QUESTION_COMMENT="qa/answer/save";//问答回答接口
    public static final String API_QUESTION_COMMENTLIST="qa/answer/listAnswers";//问答回答列表接口
    public static final String API_QUESTION_CLOSE="qa/question/closeQuestion";//问答关闭接口
    public static final String API_QUESTION_EDLETEANSWER="qa/answer/hideAnswerQuestion";//删除回答接口
    /**
     * The accept path sits under qa/question, not qa/answer, even though its name mentions an
     * answer.
     */
    public static final String API_QUESTION_ACCEPT="qa/question/acceptQuestionAnswer";
    public static final String API_QUESTION_COLLECT = "qa/question/collect";//问答收藏接口
    public static final String API_QUESTION_PRAISE = "qa/answer/praise";//点赞（或取消）
    /**
     * The qa/answer route has three list endpoints: listAnswers, listReplies and listMultiAnswers,
     * each held by a separate field.
     */
    public static final String API_QUESTION_COMMENTLIST_SECOND = "qa/answer/listReplies";//回复列表
    public static final String API_QUESTION_COMMENTLIST_OTHER = "qa/answer/listMultiAnswers";
    public static final String API_QUESTION_DETAIL = "qa/question/query/detail";
    public static final String API_QUESTION_REPORT = "qa/illegal/report";//问答举报

    /**
     * Service paths are under store/: productBaseInfo for product data, storeBaseInfo for the
     * store, collectionInfo for collections and productOrderInfo for orders.
     */
    public static final String API_SERVICES = "store/productBaseInfo/getList";//服务列表
    public static final String API_SERVICE_COLLECT = "store/collectionInfo/getCollectList";
    public static final String API_SERVICE_APPEAL = "store/productOrderInfo/refundComplain";
    public static final String API_SERVICE_BUY = "store/productOrderInfo/addProductOrder";
    public static final String API_ON_OFF_SHELF = "store/productBaseInfo/onOrOffShelf";
    /**
     * API_SERVICE_DETAIL and API_GET_SERVICE_DETAIL hold the same store/productBaseInfo/detail
     * path.
     */
    public static final String API_SERVICE_DETAIL = "store/productBaseInfo/detail";//服务详情
    public static final String API_GET_SERVICE_DETAIL = "store/productBaseInfo/detail";
    public static final String API_GET_MY_SERVICE_LIST = "store/productBaseInfo/getMyList";//我的服务列表
    public static final String API_STORE_ADD_PRODUCT = "store/productBaseInfo/addProduct";//添加服务
    public static final String API_STORE_BASE_INFO = "store/storeBaseInfo/detail";
    public static final String API_STORE_INFO = "store/storeBaseInfo/getStoreInfo";
    public static final String API_STORE_SAVE_UPDATE = "store/storeBaseInfo/saveOrUpdate";
    public static final String API_STORE_COLLECT = "store/collectionInfo/collect";
    /**
     * Login, registration, password reset and nickname submission use user/userAuth, while sending
     * and verifying the validate code use the separate public/validateCode prefix.
     */
    public static final String API_USER_LOGIN = "user/userAuth/login";
    public static final String API_USER_REGISTER = "user/userAuth/register";
    public static final String API_SEND_VALIDATE_CODE = "public/validateCode/sendValidateCode";
    public static final String API_VERIFY_VALIDATE_CODE = "public/validateCode/verifyValidateCode";
    public static final String API_RESET_PASS_WORD = "user/userAuth/resetPwd";
    public static final String API_SUBMIT_USER_NICK_NAME = "user/userAuth/submitNickname";
    public static final String API_GET_HOME_ROTATION_LIST="public/homeRotationInfo/getHomeRotationList";//首页头部滚动图片请求接口
    public static final String API_GET_HOME_BANNER = "public/appActivityMenu/getList";

    /**
     * Payment goes through order/payOrder/businessPrepay, while cancel, confirm, refund, delete
     * and evaluate go through store/productOrderInfo, so order handling spans both prefixes.
     */
    public static final String API_ORDERS_PAY = "order/payOrder/businessPrepay";
    public static final String API_ORDERS_CANCEL = "store/productOrderInfo/cancelProductOrder";
    public static final String API_ORDERS_CONFIRM = "store/productOrderInfo/acceptProductOrder";
    public static final String API_ORDERS_REFUND = "store/productOrderInfo/applyForRefund";
    /**
     * Holds the same path as API_DELETE_PRODUCT_ORDER, and API_STORE_ORDERS likewise matches
     * API_GET_PRODUCT_ORDER_LIST; each pair reaches one endpoint.
     */
    public static final String API_ORDERS_DELETE = "store/productOrderInfo/delete";
    public static final String API_ORDERS_COMMENT="store/productAppraiseRecord/getList";//订单评价
    public static final String API_PROCESS_REFUND_APPLY = "store/productOrderInfo/processRefundApply";//商家处理 退款申请
    public static final String API_ORDERS_EVALUATE = "store/productOrderInfo/appraiseProductOrder";
    public static final String API_STORE_ORDERS = "store/productOrderInfo/myProductOrderList";

    public static final String API_GET_PRODUCT_ORDER_LIST = "store/productOrderInfo/myProductOrderList";
    public static final String API_UPDATE_ORDER_PRICE = "store/productOrderInfo/updateProductOrderPrice";
    /**
     * API_GET_PRODUCT_DETAIL reads store/productOrderInfo/detail, the order detail route, not the
     * productBaseInfo detail held by API_SERVICE_DETAIL.
     */
    public static final String API_GET_PRODUCT_DETAIL = "store/productOrderInfo/detail";
    public static final String API_DELIVER_PRODUCT_ORDER = "store/productOrderInfo/deliverProductOrder";//交付
    public static final String API_COMFIRM_PRODUCT_ORDER = "store/productOrderInfo/confirmProductOrder";
    public static final String API_DELETE_PRODUCT_ORDER = "store/productOrderInfo/delete";

    /**
     * Letter counts use user/letter. API_PROJECT_PRE_PAY below shares the order/payOrder route
     * with API_ORDERS_PAY, with projectPrepay in place of businessPrepay.
     */
    public static final String API_GET_SURPLUS_LETTER = "user/letter/getRemainImTimes";
    public static final String API_REFRESH_LETTER_NUM = "user/letter/refreshImTimes";
    public static final String API_PROJECT_PRE_PAY = "order/payOrder/projectPrepay";


    /**
     * Search fields sit under hotwords/, with the keyword list on platformKeywordConfig and the
     * combined search on search/searchAll.
     */
    public static final String API_GET_HOT_KEYWORDS = "hotwords/platformKeywordConfig/getKeywordList";
    public static final String API_SEARCH_ALL = "hotwords/search/searchAll";

    public static final String API_ABOUT_US_INFO = "public/aboutUs/getInfo";
    //版本检查
    public static final String API_UPDATE = "public/appVersionInfo/checkVersion";
    //启动次数统计
    public static final String API_START_TIMES = "user/statisticTimes/startup";

    /**
     * Feedback submission, list and detail share public/feedbackInfo, while API_FEEDBACK_QUESTION
     * reads public/questionHelp.
     */
    public static final String API_FEEDBACK = "public/feedbackInfo/submit";
    public static final String API_FEEDBACK_QUESTION = "public/questionHelp/getList";
    public static final String API_FEEDBACK_LIST = "public/feedbackInfo/myFeedbackList";
    public static final String API_FEEDBACK_DETAIL = "public/feedbackInfo/detail";

    /**
     * Sits under blog/attentionInfo, beside the follow and stats paths above.
     */
    public static final String API_GET_ATTENTION_INFO=  "blog/attentionInfo/getPageList";//获取关注人的博客信息

    /**
     * Binding, unbinding and third-party login share user/userThirdpartInfo, while API_USER_LOGOUT
     * uses user/userAuth.
     */
    public static final String API_GET_BIND_INFO_LIST = "user/userThirdpartInfo/getBindList";
    public static final String API_DELETE_BIND_ACCOUNT = "user/userThirdpartInfo/unBind";
    public static final String API_SAVE_THIRD_PART_INFO = "user/userThirdpartInfo/bind";
    public static final String API_LOGIN_THIRD_PLAT_FORM = "user/userThirdpartInfo/login";//第三方登陆
    public static final String API_USER_LOGOUT = "user/userAuth/logout";


    /**
     * Project paths under project/ split into the projectInfo, projectRelation,
     * projectAcceptanceInfo, projectComfirm, projectApply, projectRefundInfo and
     * projectComplainInfo sub-routes. The spelling projectComfirm is part of the path string sent,
     * so it is kept character for character.
     */
    public static final String API_SUBMIT_SAVE_PROJECT = "project/projectInfo/save";
    public static final String API_PROJECT_DETAIL = "project/projectInfo/detail";
    public static final String API_USER_PROJECT = "project/projectInfo/getUserPulishList";
    public static final String API_GET_PROJECT_APPLY_LIST = "project/projectRelation/getApplyList";
    public static final String API_GET_PROJECT_INFO_LIST = "project/projectInfo/getList";
    public static final String API_GET_MY_PROJECT_LIST = "project/projectInfo/myProjectList";
    public static final String API_PROJECT_APPLY_LIST = "project/projectInfo/myApplyProjectList";
    /**
     * Collected talents come from user/talent and collected articles from blog/article, not from
     * project/, even though both fields sit in this block.
     */
    public static final String API_GET_MY_COLLECT_TALENT = "user/talent/myTalents";
    public static final String API_GET_MY_COLLECT_ARTICLE = "blog/article/myArticles";

    public static final String API_PROJECT_CHCK = "project/projectAcceptanceInfo/validateAcceptance";
    public static final String API_PROJECT_COMMITCHCK = "project/projectAcceptanceInfo/submit";
    public static final String API_PROJECT_CHCK_DETAIL="project/projectAcceptanceInfo/detail";
    public static final String API_DISPOSE_PROJECT = "project/projectComfirm/dispose";
    public static final String API_PROJECT_CANCEL_EMPLOY = "project/projectComfirm/cancelEmploy";
    public static final String API_PROJECT_RECORD_LIST = "project/projectAcceptanceInfo/getList";
    public static final String API_SAVE_PROJECT_COMFIRM = "project/projectComfirm/save";//雇佣接口
    public static final String API_GET_PROJECT_COMFIRM_DETAIL = "project/projectComfirm/detail";//雇佣详情接口
    public static final String API_DELAY_PROJECT = "project/projectApply/delay";
    public static final String API_GET_APPLY_COUNT = "project/projectApply/connect";
    public static final String API_PROJECT_APPLY = "project/projectApply/save";

    /**
     * Refund and appeal paths span three prefixes: project refunds under
     * project/projectRefundInfo, the appeal detail under public/complainInfo, and the service-side
     * reject acknowledgement under store/productOrderInfo.
     */
    public static final String API_APPLY_REFUND_PROJECT = "project/projectRefundInfo/applyForRefund";
    public static final String API_PROCESS_APPLY_REFUND_PROJECT = "project/projectRefundInfo/processRefundApply";
    public static final String API_PROJECT_APPEAL = "project/projectComplainInfo/refundComplain";
    public static final String API_PROJECT_APPEAL_LIST = "project/projectComplainInfo/getList";
    public static final String API_APPEAL_DETAIL = "public/complainInfo/getDetailByBizId";
    public static final String API_APPEAL_AGREE_PROJECT= "project/projectRefundInfo/rejectRefundComplainAck";
    public static final String API_APPEAL_AGREE_SERVICE = "store/productOrderInfo/rejectRefundComplainAck";
    public static final String API_CLOSE_PROJECT = "project/projectInfo/closeProject";

    /**
     * Notices use message/noticePushRecord, and API_STATISTIC targets
     * statistic/statisticChannel/save.
     */
    public static final String API_NOTICE_LIST = "message/noticePushRecord/getUnReadList";
    public static final String API_NOTICE_READ = "message/noticePushRecord/setNoticeToRead";
    public static final String API_DELETE_SERVICE = "store/productBaseInfo/delete";
    public static final String API_STATISTIC = "statistic/statisticChannel/save";

    /**
     * Blog categories here use blog/catalog, a different route from the blog/category list held by
     * API_BLOG_MENU and API_GET_BLOG_SORT.
     */
    public static final String API_GET_BLOG_CATEGORY_LIST = "blog/catalog/getList";
    public static final String API_DELETE_BLOG_CATEGORY = "blog/catalog/delete";
    public static final String API_SAVE_BLOG_CATEGORY = "blog/catalog/save";

    /**
     * Upload and delete share the public/file route and differ only in the last segment.
     */
    public static final String API_FILE_UPLOAD  = "public/file/upload";//文件上传
    public static final String API_FILE_DELETE  = "public/file/delete";//文件删除

    /**
     * The wallet list and withdraw use order/payOrder, while the wallet detail reads user/payFund.
     */
    public static final String API_WALLET_LIST="order/payOrder/myOrders";//我的钱包列表
    public static final String API_WALLET_DETAIL="user/payFund/myPayFund";//我的钱包详情
    public static final String API_WITHDRAW="order/payOrder/withdraw";//提现申请

    /**
     * A single public/exampleInfo route; its getInfo segment matches the one in API_ABOUT_US_INFO
     * under public/aboutUs.
     */
    public static final String API_EXAMPLE_INFO="public/exampleInfo/getInfo";//使用教程
}
