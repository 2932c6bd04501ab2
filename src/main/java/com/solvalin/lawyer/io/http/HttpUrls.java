/*
 * Holds the full HTTPS addresses of the remote service's routes as string constants, each built by
 * appending a path to the host prefix in API_HOST. Every field is a static final String made only
 * from literals and other such constants, so each one is a compile-time constant that javac copies
 * into every class that reads it. Editing a value therefore takes effect only in classes
 * recompiled against the new one. None of the addresses carries a query string, and the few that
 * end in a slash are prefixes: text appended to them becomes one more path segment.
 */
package com.solvalin.lawyer.io.http;

/**
 * Used only through its static fields: it declares no methods and no constructor, so an instance
 * would carry no data of its own and callers read the constants straight off the class.
 */
public class HttpUrls {
    /**
     * Scheme and host shared by every other constant here. It has no trailing slash, so each
     * suffix below starts with one; for example API_HOST + "/Lawyer/Login/login" gives the host
     * followed by /Lawyer/Login/login with exactly one slash between them. Pointing the app at
     * another server means changing only this value, but every class that reads these constants
     * must be rebuilt, because the concatenations are folded at compile time.
     */
    public static final String API_HOST = "https://api.consult-host.example";
    /**
     * Prefix for the html_info pages; it ends with a slash, so appending "type/9" makes a further
     * segment. API_HELP_CENTER further down writes out this same prefix plus "type/9" rather than
     * building on this constant, so changing this path leaves that one unchanged.
     */
    public static final String API_HTML = API_HOST + "/Lawyer/Index/html_info/";

    //登录相关
    public static final String API_LOGIN_BY_ACCOUNT = API_HOST + "/Lawyer/Login/login";
    /**
     * API_SEND_SMS_V1_0 further down is a separate, versioned route for sending a code. The two
     * strings differ, so using one constant in place of the other changes which server path
     * receives the request.
     */
    public static final String API_SEND_SMS = API_HOST + "/Lawyer/Index/sendMobileMsg2";
    public static final String API_FORGOT_PASSWORD = API_HOST + "/Lawyer/Index/getback_password";
    public static final String API_LOGOUT = API_HOST + "/Lawyer/Login/loginout";

    //主页相关
    public static final String API_QUES_LIST = API_HOST + "/Lawyer/Order/laywer_order_list";
    public static final String API_QUES_DETAIL = API_HOST + "/Lawyer/Order/order_simple_info";
    public static final String API_ORDER_DETAIL = API_HOST + "/Lawyer/Order/order_info";
    public static final String API_GRAB_AT_QUES_LIST = API_HOST + "/Lawyer/Order/catch_order_list";
    public static final String API_NEARBY_QUES_LIST = API_HOST + "/Lawyer/Order/near_order_list";
    public static final String API_LAWYER_ANSWERED_QUES_LIST = API_HOST + "/Lawyer/Order/laywer_answered";
    public static final String API_TAKE_AT_ORDER = API_HOST + "/Lawyer/Order/accept_viporder";
    /**
     * A versioned route that sits among the controller-style order routes of this group. It sets
     * no prefix for its neighbours; each constant joins its whole path to API_HOST on its own.
     */
    public static final String API_QUES_RECLASSIFY_LIST = API_HOST + "/v1.0/data/case/type/get";
    public static final String API_AT_ORDER_DETAIL = API_HOST + "/lawyer/order/atOrderDetail";
    public static final String API_CASE_TYPE_LIST = API_HOST + "/Lawyer/Laywer/suelist";
    public static final String API_CONSULT_FILES_TYPE = API_HOST + "/Lawyer/Laywer/consultType";
    public static final String API_QUICK_REPLY_LIST = API_HOST + "/Lawyer/Laywer/quick_reply_list";
    public static final String API_ADD_QUICK_REPLY = API_HOST + "/Lawyer/Laywer/quick_reply_add";
    public static final String API_DELETE_QUICK_REPLY = API_HOST + "/Lawyer/Laywer/quick_reply_del";
    public static final String API_EDIT_QUICK_REPLY = API_HOST + "/Lawyer/Laywer/quick_reply_modify";
    public static final String API_ANSWER_QUES = API_HOST + "/Lawyer/Order/answer_order";
    public static final String API_ADOPTED_REPLY = API_HOST + "/Lawyer/Order/accept_order_answer";
    public static final String API_CREATE_RED_PACKET_ORDER = API_HOST + "/Lawyer/Order/send_red_packets";
    public static final String API_GET_REPLY_NUM_BY_ORDER_ID = API_HOST + "/Lawyer/Order/order_answer_count";

    //问答相关
    public static final String API_LOGIN_BY_VERIFICATION_CODE = API_HOST + "/v1.0/login/verify/code";
    public static final String API_SEND_SMS_V1_0 = API_HOST + "/v1.0/login/verify/code";
    /**
     * Adds "/check" to the same base as the two constants above, so it is a distinct route that
     * shares their prefix.
     */
    public static final String API_CHECK_VERIFICATION_CODE = API_HOST + "/v1.0/login/verify/code/check";
    public static final String API_ANSWER_ASK_QUES = API_HOST + "/lawyer/laywer/submitReply";
    public static final String API_ADOPT_ASK_QUES_ANSWER = API_HOST + "/lawyer/laywer/chooseReply";

    public static final String API_USER_INFO = API_HOST + "/Lawyer/Index/uinfo";

    //个人信息相关
    public static final String API_UPLOAD_FILE = API_HOST + "/Lawyer/Index/upload";
    public static final String API_MODIFY_AVATAR = API_HOST + "/Lawyer/Index/change_headimg";
    public static final String API_MODIFY_NICKNAME = API_HOST + "/Lawyer/Index/change_nickname";
    public static final String API_MODIFY_MOBILE = API_HOST + "/Lawyer/Index/change_mobile";
    public static final String API_MODIFY_PASSWORD = API_HOST + "/Lawyer/Index/change_password";
    public static final String API_WALLET_INFO = API_HOST + "/Lawyer/User/my_wallet";
    public static final String API_WALLET_BILL_LIST = API_HOST + "/Lawyer/Order/bill";
    public static final String API_USER_CONSULT_ORDER_LIST = API_HOST + "/Lawyer/Order/my_order_list";
    public static final String API_BIND_ALIPAY = API_HOST + "/Lawyer/Index/change_alipay";
    public static final String API_APPLY_WITHDRAW_CASH = API_HOST + "/Lawyer/Order/withdraw_cash";
    public static final String API_WITHDRAW_CASH_BILL = API_HOST + "/Lawyer/Order/get_withdraw_cash";
    public static final String API_USER_VIP_PACKAGE_LIST = API_HOST + "/Lawyer/User/vipCategory";
    public static final String API_USER_VIP_PAY = API_HOST + "/Lawyer/User/vipPayOrder";
    public static final String API_IS_MONTHLU_SUBSCRIBE = API_HOST + "/Lawyer/Order/is_pay_month";
    public static final String API_SYSTEM_MESSAGE_LIST = API_HOST + "/Lawyer/Index/system_message";
    public static final String API_DO_FEEDBACK = API_HOST + "/Lawyer/Index/feedback";
    public static final String API_USER_COMPLAIN = API_HOST + "/Lawyer/Index/complain";

    //私人顾问相关
    public static final String API_IS_GOLD_SERVICE_FAST_PAY = API_HOST + "/v1.0/order/formData/experience/order/payStatus/get";
    /**
     * Holds the same string as API_GET_LITIGATION_LNK_PRICE; both point at the generic
     * /v1.0/config/get route. Whatever tells the two requests apart is not part of the URL.
     */
    public static final String API_GET_GOLD_SERVICE_FAST_FEE = API_HOST + "/v1.0/config/get";
    /**
     * Ends with a slash, so a value appended to it becomes the final path segment. Without that
     * value the request would go to the bare .../create/ path.
     */
    public static final String API_CREATE_SERVICE_FAST_FEE_ORDER = API_HOST + "/v1.0/order/formData/experience/order/create/";
    public static final String API_GET_CONSULT_CASE_LIST = API_HOST + "/Lawyer/Order/carousel";
    public static final String API_GET_CONSULT_ORDER_NOTICE = API_HOST + "/v1.0/order/recent/order/carousel";
    /**
     * front_money_new and the front_money route used by API_GET_MONEY_BY_CONSULT_TYPE are two
     * separate paths. Only the suffix differs, so a dropped "_new" silently targets the other
     * route.
     */
    public static final String API_GOLD_SERVICE_FEE = API_HOST + "/Lawyer/Order/front_money_new";

    //文章相关
    public static final String API_NEWS_CATEGORY_LIST = API_HOST + "/Lawyer/article/categoryList";
    public static final String API_NEWS_LIST = API_HOST + "/Lawyer/article/articleList";
    public static final String API_NEWS_DETAIL = API_HOST + "/Lawyer/article/articleDetail";
    public static final String API_NEWS_COMMENT_LIST = API_HOST + "/Lawyer/comment/commentList";
    public static final String API_SUBMIT_COMMENT = API_HOST + "/Lawyer/comment/saveComment";
    public static final String API_GET_EVALUATE_LABEL = API_HOST + "/v1.0/evaluate/tabs/options";
    public static final String API_DO_CALL_TEL_ORDER_EVALUATE = API_HOST + "/v1.0/order/chat/evaluate";
    public static final String API_DO_EVALUATE_LAWYER = API_HOST + "/Lawyer/User/appraise";

    //律师相关
    public static final String API_RECOMMEND_LAWYER_LIST = API_HOST + "/Lawyer/Laywer/vitality_laywer";
    public static final String API_LAWYER_DETAIL = API_HOST + "/Lawyer/Laywer/laywer_msg";
    /**
     * Points at a static .html document under /help_call/ rather than at a controller route.
     * API_V_AUTH_EXPLAIN, API_V_AUTH_AGREEMENT and API_USER_VIP_SERVICE_AGREEMENT follow the same
     * pattern.
     */
    public static final String API_CALL_TEL_HELP = API_HOST + "/help_call/index.html";
    /**
     * A versioned route distinct from API_LAWYER_DETAIL above. The two constants share nothing but
     * the host, so changing one does not affect the other.
     */
    public static final String API_LAWYER_DETAIL_NEW_API = API_HOST + "/v1.0/lawyer/page/info";
    public static final String API_LAWYER_CARD_INFO_CHECK = API_HOST + "/v1.0/lawyer/formData/commit/check";
    public static final String API_GET_MONEY_BY_CONSULT_TYPE = API_HOST + "/Lawyer/Order/front_money";
    public static final String API_LAWYER_CARD_INFO = API_HOST + "/v1.0/lawyer/business/card";
    public static final String API_LAWYER_AUTH_CARD_INFO = API_HOST + "/v1.0/lawyer/auth/info";
    public static final String API_LAWYER_AUTH_TEMP_INFO = API_HOST + "/Lawyer/Laywer/get_authentification_tmp";
    public static final String API_SAVE_LAWYER_TEMP_CARD_INFO = API_HOST + "/Lawyer/Laywer/cardEditOneSubmit";
    public static final String API_LAWYER_V_AUTH_PACKAGE_LIST = API_HOST + "/lawyer/onlineAuth/getAuthType";
    public static final String API_LAWYER_V_AUTH_PAY = API_HOST + "/lawyer/onlineAuth/apply";
    public static final String API_LAWYER_V_LEVEL_INFO = API_HOST + "/lawyer/laywer/ownLevelDetail";
    public static final String API_LAWYER_V_BILL_LIST = API_HOST + "/Lawyer/laywer/pointDetail";
    public static final String API_LAWYER_WALLET_INFO = API_HOST + "/v1.0/lawyer/formdata/lawyer/wallet";
    public static final String API_LAWYER_APPLY_WITHDRAW_CASH = API_HOST + "/v1.0/lawyer/formdata/lawyer/withdraw";
    public static final String API_V_AUTH_EXPLAIN = API_HOST + "/help_call/help_v_auth.html";
    public static final String API_V_AUTH_SPEED_UP_PAY = API_HOST + "/Lawyer/onlineAuth/buySpeedUp";
    public static final String API_V_AUTH_AGREEMENT = API_HOST + "/help_call/v_auth_agreement.html";
    public static final String API_CALL_TEL_ONLINE_LAWYER = API_HOST + "/Lawyer/Laywer/can_call_laywer_list";
    public static final String API_GET_LAWYER_SERVICE_FEE = API_HOST + "/v1.0/lawyer/service/money";
    public static final String API_GET_RONG_TOKEN = API_HOST + "/Lawyer/Rongcloud/getToken";
    public static final String API_SAVE_LAWYER_AUTH_TEMP_INFO = API_HOST + "/Lawyer/Laywer/authentification_tmp";
    public static final String API_LAWYER_AUTH = API_HOST + "/Lawyer/Laywer/authentification";
    public static final String API_GET_LAWYER_AUTH_STATUS = API_HOST + "/Lawyer/Laywer/getlaywer_levelid";
    /**
     * Follows the agreement/type/<segment> pattern, where only the last segment differs.
     * API_LAWYER_COOPERATION_OTHER_AGREEMENT and API_LAWYER_CASE_AGENT_AGREEMENT use the same
     * shape, so only that final segment decides which of the three is requested.
     */
    public static final String API_LAWYER_CONSULT_FILES_AGREEMENT = API_HOST + "/Lawyer/Laywer/agreement/type/yidichadang";
    /**
     * Equals API_HTML + "type/9" written out in full. Because it is not derived from API_HTML, a
     * change to that prefix must be repeated here by hand.
     */
    public static final String API_HELP_CENTER = API_HOST + "/Lawyer/Index/html_info/type/9";
    public static final String API_CUSTOMER_SERVICE_CONTACT_INFO = API_HOST + "/Lawyer/Index/contactinfo";
    public static final String API_COLLECT_USER = API_HOST + "/lawyer/Laywer/collectUser";
    public static final String API_COLLECT_USER_CANCEL = API_HOST + "/lawyer/Laywer/cancelCollectUser";
    public static final String API_CANCEL_ACCOUNT = API_HOST + "/v1.0/user/account/logoff/apply";
    public static final String API_GET_USER_INFO_BY_ID = API_HOST + "/Lawyer/User/getuserinfo";
    public static final String API_USER_VIP_SERVICE_AGREEMENT = API_HOST + "/help_call/xw_agreement_vip.html";
    public static final String API_LAWYER_COOPERATION_OTHER_AGREEMENT = API_HOST + "/Lawyer/Laywer/agreement/type/others";
    public static final String API_USER_CONSUME_INFO = API_HOST + "/Lawyer/Laywer/getUserConsume";
    public static final String API_ADD_CHAT_RECORD = API_HOST + "/Lawyer/Laywer/communication_record";
    public static final String API_LAWYER_CHAT_RECORD_LIST = API_HOST + "/Lawyer/Laywer/communication_record_list";
    public static final String API_GET_USER_BROWSER_LAWYER_RECORD = API_HOST + "/lawyer/Laywer/scanMeList";
    public static final String API_GET_COLLECT_USER_LIST = API_HOST + "/Lawyer/Laywer/collectUserList";
    public static final String API_DO_COLLECT_LAWYER = API_HOST + "/Lawyer/Laywer/collect_laywer";
    public static final String API_DO_CANCEL_COLLECT_LAWYER = API_HOST + "/Lawyer/Laywer/cancel_collect_laywer";
    public static final String API_IS_COLLECT_LAWYER = API_HOST + "/Lawyer/Laywer/iscollect";
    public static final String API_COLLECT_LAWYER_LIST = API_HOST + "/Lawyer/Laywer/collect_laywer_list";
    public static final String API_SHARE_APP_URL = API_HOST + "/lawyer/spread/about";
    public static final String API_SHARE_LAWYER_URL = API_HOST + "/Lawyer/Laywer/share_laywer_info";
    public static final String API_GET_LAWYER_COMMENTS = API_HOST + "/Lawyer/Laywer/lawyerComment";
    public static final String API_MODIFY_USER_REMARK = API_HOST + "/Lawyer/user/userRemarks";
    public static final String API_AVAILABLE_DATA = API_HOST + "/Lawyer/Laywer/availableData";

    public static final String API_LAWYER_TAKE_ORDER_LIST = API_HOST + "/Lawyer/Laywer/lawyerOrderList";

    public static final String API_RED_PACKET_DETAIL = API_HOST + "/Lawyer/Order/red_packets_info";
    public static final String API_OPEN_RED_PACKET = API_HOST + "/Lawyer/Order/get_red_packets";

    public static final String API_LAWYER_CASE_AGENT_AGREEMENT = API_HOST + "/Lawyer/Laywer/agreement/type/anjiandaili";
    public static final String API_SET_TAKE_TEL_ORDER_STATUS = API_HOST + "/Lawyer/Call/setCallInterval";
    public static final String API_GET_CALL_TEL_PACKAGE = API_HOST + "/Lawyer/Call/callList";
    public static final String API_CREATE_CALL_TEL_ORDER = API_HOST + "/Lawyer/Call/creat";
    public static final String API_GET_CALL_TEL_STATUS = API_HOST + "/Lawyer/Call/userChatOrder";
    public static final String API_DO_CALL_TEL_ORDER_CANCEL = API_HOST + "/Lawyer/Call/cancel";
    public static final String API_CALL_TER_ORDER_LIST = API_HOST + "/Lawyer/Call/getOrderList";
    public static final String API_CALL_TEL_RECORD_LIST = API_HOST + "/Lawyer/Call/getOrderDetailedList";
    public static final String API_CALL_TEL_ORDER_DETAIL = API_HOST + "/Lawyer/Call/getOrderDetailed";
    public static final String API_CALL_UP = API_HOST + "/Lawyer/Call/start";
    public static final String API_DO_FINISH_CALL_TEL_ORDER = API_HOST + "/Lawyer/Call/orderFinish";
    public static final String API_DO_VIP_CALL_LAWYER = API_HOST + "/Lawyer/call/freeCall";
    public static final String API_SET_CALL_TEL_NUM = API_HOST + "/lawyer/laywer/updateMobile";
    public static final String API_SET_CALL_TEL_PRICE = API_HOST + "/Lawyer/Call/editOrderTariff";
    /**
     * The getter path ends in "/get" and the setter on the next line omits it. The two differ only
     * by that suffix, so the pairing depends on keeping it.
     */
    public static final String API_GET_CHAT_CONSULT_SWITCH_STATUS = API_HOST + "/v1.0/lawyer/text/chatSwitch/get";
    public static final String API_SET_CHAT_CONSULT_SWITCH = API_HOST + "/v1.0/lawyer/text/chatSwitch";
    public static final String API_CHAT_TIME_COUNTDOWN = API_HOST + "/lawyer/user/timeToChat";

    //律师协作
    public static final String API_PUBLIC_ANSWER_QUES_LIST = API_HOST + "/v1.0/order/formData/welfareQuestion/list";
    public static final String API_COOPERATION_QUES_LIST = API_HOST + "/Lawyer/Laywer/lawyerCooperationList";
    public static final String API_COOPERATION_DETAIL = API_HOST + "/Lawyer/Laywer/lawyerCooperationDetail";
    public static final String API_COOPERATION_REPLY_DETAIL = API_HOST + "/Lawyer/laywer/lawyerCooperationResponseDetail";
    public static final String API_COOPERATION_OFFER_PRICE = API_HOST + "/Lawyer/Laywer/lawyerCooperationAcceptOrder";
    public static final String API_COOPERATION_ENLIST = API_HOST + "/Lawyer/Laywer/lawyerCooperationResponseList";
    public static final String API_COOPERATION_PAY_ENLIST = API_HOST + "/Lawyer/Laywer/lawyerCooperationpay";
    public static final String API_COOPERATION_DONE = API_HOST + "/Lawyer/laywer/lawyerCooperationConfirmCompleted";
    public static final String API_COOPERATION_CASE_AGENT_DEPOSIT = API_HOST + "/Lawyer/laywer/caseDeposit";
    public static final String API_COOPERATION_SUBMIT_VOUCHER = API_HOST + "/Lawyer/Laywer/uploadDocuments";
    public static final String API_COOPERATION_VOUCHER_INFO = API_HOST + "/Lawyer/laywer/getDocuments";
    public static final String API_COOPERATION_PUBLISH = API_HOST + "/Lawyer/Laywer/submitLawyerCooperationOrder";
    public static final String API_CREATE_LAW_ORDER = API_HOST + "/Lawyer/Order/sue_order";
    public static final String API_CREATE_PAY_ORDER_NUM = API_HOST + "/Lawyer/Pay/createPayTempOrder";
    public static final String API_LAW_AID_ORDER_DETAIL = API_HOST + "/Lawyer/Laywer/legalAidDetail";
    public static final String API_TAKE_LAW_AID_ORDER = API_HOST + "/Lawyer/Laywer/acceptLegalAid";
    public static final String API_LAW_AID_QUES_LIST = API_HOST + "/Lawyer/Laywer/legalAid";
    public static final String API_LAW_AID_SERVICE_DEPOSIT = API_HOST + "/Lawyer/Order/getServiceFee";
    public static final String API_ASK_QUES_PUBLISH = API_HOST + "/lawyer/laywer/lawyerCooperationConsultIssue";
    public static final String API_ASK_QUES_DETAIL = API_HOST + "/lawyer/laywer/consultIssueDetail";
    public static final String API_ASK_QUES_ANSWER_LIST = API_HOST + "/lawyer/laywer/consultIssueReplyList";
    /**
     * Ends in a slash, so the appended value forms the final segment. The _BY_ORDER_ID variant on
     * the next line extends this same prefix with "orderId/" and is likewise a prefix, so a value
     * appended to the wrong one lands on a different route.
     */
    public static final String API_PUBLIC_ANSWER_QUES_INFO = API_HOST + "/v1.0/order/welfareQuestion/detail/";
    public static final String API_PUBLIC_ANSWER_QUES_INFO_BY_ORDER_ID = API_HOST + "/v1.0/order/welfareQuestion/detail/orderId/";
    public static final String API_PUBLIC_ANSWER_QUES_SUBMIT = API_HOST + "/v1.0/order/formData/welfareQuestion/deploy";
    public static final String API_PUBLIC_ANSWER_REPLY = API_HOST + "/v1.0/order/formData/welfareQuestion/answer";
    public static final String API_AT_ME_QUES_LIST = API_HOST + "/Lawyer/Order/callme_order_list";
    public static final String API_LAW_AID_SERVICE_ORDER_LIST = API_HOST + "/Lawyer/User/myService";
    public static final String API_SERVICE_CHARGE_PAY = API_HOST + "/Lawyer/Order/pay_service_order";
    public static final String API_SERVICE_CHARGE_ORDER_DETAIL = API_HOST + "/Lawyer/Order/service_order_info";
    public static final String API_CREATE_SERVICE_CHARGE_ORDER = API_HOST + "/Lawyer/Order/laywer_service_create";
    public static final String API_CREATE_SERVICE_FEE_PAY = API_HOST + "/Lawyer/Order/laywer_service";
    public static final String API_UPLOAD_IMAGE = API_HOST + "/v1.0/file/upload/image";
    /**
     * A numbered agreement route in which the final number selects the document. The field name is
     * the only thing tying a number to its use here and in the privacy constants at the end.
     */
    public static final String API_PUBLIC_ANSWER_AGREEMENT = API_HOST + "/v1.0/app/agreement/34";
    public static final String API_CONSULT_ANSWER_INFO = API_HOST + "/Lawyer/Order/answer_info";
    public static final String API_ADD_CONSULT_ORDER_MONEY = API_HOST + "/Lawyer/Order/add_order_money";
    public static final String API_ADD_CONSULT_ORDER_QUES = API_HOST + "/Lawyer/Order/answer_supplement";

    //vip问答
    public static final String API_GET_URGENT_MONEY = API_HOST + "/Lawyer/Order/getUrgent";
    public static final String API_PUBLISH_CONSULT_ORDER = API_HOST + "/Lawyer/Order/createOrder";
    /**
     * The same /v1.0/config/get string as API_GET_GOLD_SERVICE_FAST_FEE, so both fields name one
     * route despite sitting in different groups.
     */
    public static final String API_GET_LITIGATION_LNK_PRICE = API_HOST + "/v1.0/config/get";
    public static final String API_LITIGATION_LNK_PUBLISH = API_HOST + "/v1.0/order/litigation";
    public static final String API_GET_LITIGATION_LNK_TEMP_INFO = API_HOST + "/v1.0/order/litigation/save/detail";
    public static final String API_SAVE_LITIGATION_TEMP_INFO = API_HOST + "/v1.0/order/litigation/save";

    //黄金律师
    public static final String RANKING_LAWYER_GOOD_RANKING_LIST = API_HOST + "/v1.0/lawyer/sort/list/android/2";
    public static final String RANKING_LAWYER_GOLD_RANKING_LIST = API_HOST + "/v1.0/lawyer/sort/list/android/1";
    public static final String API_SET_USER_ONLINE_STATUS = API_HOST + "/v1.0/user/login/status/update";

    public static final String API_GOLD_LAWYER_LIST = API_HOST + "/Lawyer/Laywer/famous_laywer";
    /**
     * The setter uses set_grab_answer and API_GRAB_QUES_STATUS reads through get_grab_answer.
     * Likewise, API_SET_TAKE_TEL_ORDER_STATUS and API_TAKE_TEL_ORDER_STATUS pair setCallInterval
     * with getCallInterval, so each pair must change together.
     */
    public static final String API_SET_GRAB_QUES = API_HOST + "/Lawyer/Laywer/set_grab_answer";
    public static final String API_GOLD_AUTH_CONDITION = API_HOST + "/v1.0/lawyer/gold/auth/condition";
    public static final String API_GOLD_LAWYER_AUTH = API_HOST + "/Lawyer/Laywer/vip_laywer_authentification";
    public static final String API_GRAB_QUES_STATUS = API_HOST + "/Lawyer/Laywer/get_grab_answer";
    public static final String API_TAKE_TEL_ORDER_STATUS = API_HOST + "/Lawyer/Call/getCallInterval";

    /**
     * Like API_CONFIG_INFO on the next line, a versioned config route. API_CONFIG_INFO appends
     * "/group" to the /v1.0/config/get path used elsewhere, so it shares that prefix but is a
     * distinct route.
     */
    public static final String API_CHECK_APP_UPDATE = API_HOST + "/v1.0/config/app/version";
    public static final String API_CONFIG_INFO = API_HOST + "/v1.0/config/get/group";
    /**
     * This and the next four constants use agreement numbers 7, 23, 22, 28 and 21, each a separate
     * document. Only the field names link each number to its use, so a rename or reorder must keep
     * every name with its number.
     */
    public static final String API_PRIVACY_AGREEMENT = API_HOST + "/v1.0/app/agreement/7";
    public static final String API_PRIVACY_INFO = API_HOST + "/v1.0/app/agreement/23";
    public static final String API_PRIVACY_SDK = API_HOST + "/v1.0/app/agreement/22";
    public static final String API_PRIVACY_SDK_PEOPLE = API_HOST + "/v1.0/app/agreement/28";
    public static final String API_PRIVACY_PERMISSION = API_HOST + "/v1.0/app/agreement/21";

}
