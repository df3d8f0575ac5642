/*
 * Builds URLs for the app's H5 pages from a host value and opens them in web-page activities. Each
 * builder or jump method adds a path, and sometimes a query, to H5_BASE_URL. The jump methods pass
 * the result as the "URL" extra, which the target activities read. H5_BASE_URL is copied from
 * StringCommons.H5_HOST once, so after the host changes, update() must be called before new URLs
 * use it.
 */
package com.melvelio.monkey.common;

import android.content.Context;
import android.content.Intent;

import com.melvelio.commonlibrary.utils.NetworkUtil;
import com.melvelio.commonlibrary.utils.ToastUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.module.projectdetail.ProjectDetailActivity;
import com.melvelio.monkey.module.projectdetail.refund.RefundDetailActivity;
import com.melvelio.monkey.module.service.servicedetail.ServiceDetailActivity;
import com.melvelio.monkey.module.web.WalletWebPagerActivity;
import com.melvelio.monkey.module.web.WebPagerActivity;

public class H5Common {


    /**
     * Mutable static shared by every method; URLs are built when a method is called, so they use
     * whatever value update() last set.
     */
    private static String H5_BASE_URL = StringCommons.H5_HOST;

    /**
     * Built from the host at class load; update() rebuilds it.
     */
    public static String DOWN_LOAD_URL = H5_BASE_URL + "/" + "download";


    public static void jumpToWebpage(Context context, String url) {
        Intent intent = new Intent(context, WebPagerActivity.class);
        intent.putExtra("URL", url);//传入url
        context.startActivity(intent);
    }


    private static void jumpToProjectDetailWebpage(Context context, String url, String projectState, String projectNo) {
        YoumengClickEvent.mobClickAgent(context, "project_detail_page", "进入项目详情页");
        Intent intent = new Intent(context, ProjectDetailActivity.class);
        intent.putExtra("URL", url);//传入url
        // Appending "" turns projectState into a String extra. A null value becomes the text
        // "null".
        intent.putExtra("PROJECT_STATE", projectState + "");
        intent.putExtra("PROJECT_NO", projectNo);
        context.startActivity(intent);
    }

    public static void jumpProjectRefundDetailPage(Context context, long id) {
        // For example, with host h, id 42 and user u, the URL is
        // h/project/refundDetail/42?userId=u.
        String url = H5_BASE_URL + "/" + "project/refundDetail/" + id + "?userId=" + ShareCacheHelper.getUserId(context);
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("URL", url);//传入url
        context.startActivity(intent);
    }

    public static void jumpToAgreement(Context context) {
        String url = H5_BASE_URL + "/" + "useAgreement";
        jumpToWebpage(context, url);
    }

    public static void jumpToWalletDetail(Context context, String orderId) {
        String url = H5_BASE_URL + "/" + "transactionDetail" + "?orderId=" + orderId;
        Intent intent = new Intent(context, WalletWebPagerActivity.class);
        intent.putExtra("URL", url);//传入url
        context.startActivity(intent);
    }

    public static void jumpToFeedBackDetail(Context context, String id) {
        String url = H5_BASE_URL + "/" + "helpfeedback/helpcon/" + id;
        Intent intent = new Intent(context, WebPagerActivity.class);
        intent.putExtra("URL", url);//传入url
        context.startActivity(intent);
    }

    public static void jumpToProjectDetail(Context context, String noId, String projectState) {
        String url = H5_BASE_URL + "/" + "project/projectprocess/" + noId;
        H5Common.jumpToProjectDetailWebpage(context, url, projectState, noId);
    }

    public static void jumpToCooperationAgreement(Context context, String systemProjectId, String cooperationId) {
        // Opens the page only with a network connection; offline it shows the connection error
        // toast instead.
        if (NetworkUtil.isNetworkConnected(context)) {
            String url = H5_BASE_URL + "/" + "thirdpartyAgreement";
            jumpToWebpage(context, url);
        } else {
            ToastUtil.showMessage(context.getResources().getString(R.string.error_net_connect));
        }
    }

    /**
     * The download URL is rebuilt here too; otherwise it would keep the host read when the class
     * first loaded.
     */
    public static void update() {
        H5_BASE_URL = StringCommons.H5_HOST;
        DOWN_LOAD_URL = H5_BASE_URL + "/" + "download";
    }

    /**
     * showLatest 0:只显示热门评论，1:只显示最新评论
     */
    public static String getBlogDetailUrl(String blogId, boolean showLatest) {
        // true adds showLatest=1 and false adds showLatest=0. For example, blogId 7 with true
        // gives host/blog/blogdetails/7?showLatest=1.
        return H5_BASE_URL + "/" + "blog/blogdetails/" + blogId + (showLatest ? "?showLatest=1" : "?showLatest=0");
    }


    /**
     * 跳转至服务详情
     */
    public static void jumpToServiceDetail(Context context, String id) {
        String url = H5_BASE_URL + "/" + "service/serviceDetail/" + id + "?userId=" + ShareCacheHelper.getUserId(context);
        Intent intent = new Intent(context, ServiceDetailActivity.class);
        intent.putExtra("URL", url);//传入url
        // The id is sent both inside the URL and as the productId extra, so the activity can use
        // it without parsing the URL.
        intent.putExtra("productId", id);
        context.startActivity(intent);
    }

    /**
     * 用户详情页
     */
    public static String userInfoPage(String userId) {
        return H5_BASE_URL + "/" + "personalCenter" + "?isShare=true&userId=" + userId;
    }

    public static String getQuestionDetailUrl(String id) {
        return H5_BASE_URL + "/" + "question/questionDetail/" + id;
    }


    /**
     * 提问广场引导页
     */
    public static String getQuestionBannerUrl() {
        return H5_BASE_URL + "/" + "question/questionExplain";
    }


}
