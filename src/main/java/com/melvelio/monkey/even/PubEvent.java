/*
 * Plain message classes, each nested static class being one event type. An instance carries its
 * payload in public mutable fields that the constructor sets and nothing validates. Classes with
 * no fields carry no data, so the event type alone is the message. There is no logic, shared state
 * or required call order here. Lists, beans and arrays are kept by reference, so the sender and
 * every holder of the event see the same objects.
 */
package com.melvelio.monkey.even;

import android.util.SparseBooleanArray;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.melvelio.monkey.model.CityBean;
import com.melvelio.monkey.model.DictsBean;
import com.melvelio.monkey.model.bean.blog.BlogCategoryBean;
import com.melvelio.monkey.model.bean.job.JobBean;
import com.melvelio.monkey.model.bean.project.ProjectFileArrBean;
import com.melvelio.monkey.model.bean.service.ServiceDetailBean;
import com.melvelio.monkey.model.bean.talent.TalentBean;
import com.melvelio.monkey.yuntongxun.chat.model.PictureModel;
import com.melvelio.monkey.yuntongxun.module.chatrecord.ChatItemModel;
import com.melvelio.monkey.yuntongxun.module.dialogue.DialogueModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no state of its own and works only as the enclosing namespace, so each event is named as
 * PubEvent.Something.
 */
public class PubEvent {

    /**
     * Has no fields; receiving an instance of this type is the whole signal.
     */
    public static class SeeApplyProjectListEvent {

    }


    public static class CleanRecordsEvent {

    }

    public static class NoticeDisturbEvent {
        /**
         * Stored as given with no null check, so a handler must allow for a null model.
         */
        public DialogueModel dialogueModel;

        public NoticeDisturbEvent(DialogueModel dialogueModel) {
            this.dialogueModel = dialogueModel;
        }
    }

    public static class ReadMsgEvent {
        /**
         * A message is named by two ids, the dialogue it belongs to and its own id; neither is
         * checked for null or empty.
         */
        public String dialogueId;
        public String msgId;

        public ReadMsgEvent(String dialogueId, String msgId) {
            this.dialogueId = dialogueId;
            this.msgId = msgId;
        }
    }

    public static class ProjectCountDownFinishEvent {

    }

    /**
     * 保证金交易点击了提交按钮，刷新数据
     */
    public static class AppealCommit {

    }

    public static class ShowMessagePageEvent {
        /**
         * False unless the one-argument constructor passes true.
         */
        public boolean needShowQBarView;

        public ShowMessagePageEvent(boolean needShowQBarView) {
            this.needShowQBarView = needShowQBarView;
        }

        /**
         * Leaves needShowQBarView at Java's default of false, the same as new
         * ShowMessagePageEvent(false).
         */
        public ShowMessagePageEvent() {
        }
    }

    public static class DeleteAnswerEvent {
    }

    /**
     * 回答
     */
    public static class AnswerQuestionEvent {
    }


    public static class PublishQuestionEvent {

        /**
         * An int code whose meaning is not set here; the event only passes through whatever value
         * the sender chose.
         */
        public int state;

        public PublishQuestionEvent(int state) {
            this.state = state;
        }
    }

    /**
     * 重新发布问题
     */
    public static class RePublishQuestionEvent {
        /**
         * This is an int, while DeleteQuestionEvent keeps its questionState as a String, so
         * handlers of the two events compare state in different ways.
         */
        public int questionState;

        public RePublishQuestionEvent(int questionState) {
            this.questionState = questionState;
        }
    }

    /**
     * 收藏问题
     */
    public static class CollectQuestionEvent {

    }

    /**
     * 回答点击了点赞
     */
    public static class PraiseQuestionEvent {

    }

    /**
     * 问题已经采纳回答
     */
    public static class FinishQuestionEvent {

    }

    /**
     * 提交评论
     */
    public static class CommentQuestionEvent {

    }

    /**
     * 关闭问题(设置悬赏)
     */
    public static class CloseQuestionEvent {

    }

    /**
     * 删除问题(设置悬赏)
     */
    public static class DeleteQuestionEvent {
        /**
         * A String, not an int like RePublishQuestionEvent.questionState; it is stored as given,
         * and null is possible.
         */
        public String questionState;

        public DeleteQuestionEvent(String questionState) {
            this.questionState = questionState;
        }
    }

    /**
     * 显示空白，或者正常的问题列表
     */
    public static class ShowEmptyQuestionListEvent {
        /**
         * The single flag sent with the event; a handler decides from it which question list to
         * show.
         */
        public boolean isAnswer;

        public ShowEmptyQuestionListEvent(boolean isAnswer) {
            this.isAnswer = isAnswer;
        }
    }

    /**
     * 关闭支付问题(设置悬赏)
     */
    public static class ClosePayQuestionEvent {

    }
    /*--------------------------商城模块---------------------------*/

    /**
     * 收到mq消息
     */
    public static class ReceivedMQMsg {

    }

    /**
     * [商城][店铺]保存店铺信息，提交至后台
     */
    public static class SaveShopInfo {

    }


    /**
     * [商品][服务][详情]显示商品详情页面
     * 用于组合内商品直接显示下一级具体详情
     */
    public static class ShowServiceDetail {
        /**
         * Holds the full detail bean of the item to show next, by reference, so later changes to
         * the bean are visible to the handler.
         */
        public ServiceDetailBean bean;

        public ShowServiceDetail(ServiceDetailBean bean) {
            this.bean = bean;
        }
    }

    /**
     * 切换[服务][详情]tab
     */
    public static class SwitchServiceDetailTab {

        /**
         * A raw tab index with no bounds check; a handler must make sure it is in range for its
         * tabs.
         */
        public int index;

        public SwitchServiceDetailTab(int index) {
            this.index = index;
        }
    }


    /**
     * 切换[找需求\找人]tab
     */
    public static class FindMainTab {

        public int pos;//显示位置
        /**
         * Defaults to 3 when only pos is given: new FindMainTab(1) gives pos 1 and currentItem 3,
         * while new FindMainTab(1, 0) gives pos 1 and currentItem 0.
         */
        public int currentItem = 3;//申请还是推荐tab

        public FindMainTab(int pos) {
            this.pos = pos;
        }

        public FindMainTab(int pos, int currentItem) {
            this.pos = pos;
            this.currentItem = currentItem;
        }
    }

    /**
     * 更新订单状态
     */
    public static class UpdateOrderState {

        /**
         * Numeric order state, sent with its display text stateCn.
         */
        public int state;
        public String stateCn;
        //当前订单的具体位置状态,显示的是实时信息，例如【等待对方付款】，【已付款付款】
        public int currentState;

        public UpdateOrderState(int state, String stateCn, int currentState) {
            this.state = state;
            this.stateCn = stateCn;
            this.currentState = currentState;
        }

        /**
         * Leaves currentState at 0, so a handler cannot tell this from an explicit 0 passed to the
         * three-argument constructor.
         */
        public UpdateOrderState(int state, String stateCn) {
            this.state = state;
            this.stateCn = stateCn;
        }
    }

    /**
     * 右侧悬浮栏点击了收藏或者取消收藏
     */
    public static class UpdateCollect {

    }

    /**
     * [我的]商品编辑页面删除了一个商品
     */
    public static class ProductDeleteEvent {
        public int type;

        public ProductDeleteEvent(int type) {
            this.type = type;
        }
    }

    /**
     * 刷新商品管理中的商品计数
     */
    public static class ProductNumEvent {
        /**
         * Both values come in one declaration and are set together; type tells which counter the
         * count belongs to.
         */
        public int count, type;

        public ProductNumEvent(int count, int type) {
            this.count = count;
            this.type = type;
        }
    }

    /**
     * 更新对应的商品列表
     */
    public static class ChangeSoldOutPageEvent {
        /**
         * The int state tells a handler which list to refresh; it is not checked here.
         */
        public int state;

        public ChangeSoldOutPageEvent(int state) {
            this.state = state;
        }
    }

    /**
     * [商品]下架、取消下架、审核通过，审核未通过、删除
     */
    public static class OperProductStateEvent {
        /**
         * A single int code stands for any of the operations named above; the mapping of values to
         * operations is not defined in this class.
         */
        public int state;

        public OperProductStateEvent(int state) {
            this.state = state;
        }
    }

    /**
     * 添加商品
     */
    public static class AddProductEvent {
        /**
         * Carries only an int state, with no product data.
         */
        public int state;

        public AddProductEvent(int state) {
            this.state = state;
        }
    }

    /**
     * [买家]更新订单列表
     */
    public static class UpdateOrderList {

    }

    public static class ShowStoreHomePage {
        /**
         * The homepage String as passed, not checked or parsed.
         */
        public String homepage;

        public ShowStoreHomePage(String homepage) {
            this.homepage = homepage;
        }
    }

    /**
     * 选择图片返回后，更新服务封面图
     */
    public static class ChangeServiceImageEvent {
        /**
         * The photo list is held by reference, so changes the sender makes after posting show up
         * in the event.
         */
        public List<PhotoInfo> list;

        public ChangeServiceImageEvent(List<PhotoInfo> list) {
            this.list = list;
        }
    }

    /**
     * 删除一个图片
     */
    public static class DeleteAddServiceImageEvent {
        /**
         * The single photo to remove; a handler has to find it in its own list.
         */
        public PhotoInfo photoInfo;

        public DeleteAddServiceImageEvent(PhotoInfo photoInfo) {
            this.photoInfo = photoInfo;
        }
    }

    /*---------------------------发布项目--------------------------------*/

    /**
     * 更新用户的项目列表
     */
    public static class UpdateUserProject {

    }

    public static class CooperationProjectEvent {
        /**
         * The project is named by its id only; isApply is the one other piece of data.
         */
        public String projectId;
        public boolean isApply;

        public CooperationProjectEvent(String projectId, boolean isApply) {
            this.projectId = projectId;
            this.isApply = isApply;
        }
    }

    /**
     * [项目]跳到提问详情
     */
    public static class ToUserQuestionEvent {

    }

    /**
     * [用户]更新我的文章
     */
    public static class UpdateMyArticle {

    }

    /**
     * [云通讯]VOIP通话sdk注册成功
     */
    public static class EcsdkSuccess {
    }

    //---------------动态模块----------------

    /**
     * 发布文章（用于发布信息后，关闭文章编辑页）
     */
    public static class ReleaseBlogEvent {
    }

    /**
     * 更改当前看过（收藏）状态，从人才详情页进入
     */
    public static class ChangeNotifyCollect {
        /**
         * Holds the talent bean whose collect state changed, by reference.
         */
        public TalentBean talentBean;

        public ChangeNotifyCollect(TalentBean talentBean) {
            this.talentBean = talentBean;
        }
    }

    /**
     * [项目]刷新 项目列表
     */
    public static class RefreshProjectEvent {

    }

    /**
     * [项目]服务订单选择项目事件
     */
    public static class ChooseProject {

        /**
         * The chosen project bean, stored as given.
         */
        public JobBean bean;

        public ChooseProject(JobBean bean) {
            this.bean = bean;
        }
    }

    /**
     * [动态]编辑看过分类
     */
    public static class UpdateCategoryEvent {
        /**
         * Only the category id is sent, not the category bean.
         */
        public String categoryId;

        public UpdateCategoryEvent(String categoryId) {
            this.categoryId = categoryId;
        }
    }

    /**
     * 更新文章总数
     */
    public static class UpdateBlogCountEvent {
        /**
         * The new total; the constructor accepts negative values too.
         */
        public int count;

        public UpdateBlogCountEvent(int count) {
            this.count = count;
        }
    }

    /**
     * 更新当前看过详情数据
     */
    public static class UpdateBlogInfoEvent {
    }

    /**
     * 更新关注的文章列表
     */
    public static class UpdateFocusBlogListEvent {

    }

    /**
     * 更新文章评论列表
     */
    public static class UpdateCommentListEvent {

    }

    /**
     * 全屏页面删除了一篇文章，通知我的文章列表页面刷新
     */
    public static class DeleteBlogEvent {

    }

    /**
     * 全屏页面收藏了一篇文章，通知我的文章列表页面刷新数据
     */
    public static class UpdateBlogListEvent {

    }

    public static class DeleteBlogDraftEvent {

    }

    /**
     * 创建或者删除了一个看过分类
     */
    public static class CreateNewOrDeleteCategoryEvent {

        /**
         * The constructor sets all three fields in one call, so an event holds the list, the flag
         * and the single bean together.
         */
        public List<BlogCategoryBean> categoryBeanList;
        public boolean isDelete;
        public BlogCategoryBean deleteBean;

        /**
         * Nothing checks that deleteBean agrees with isDelete or that it is in categoryBeanList;
         * every argument is stored as given.
         */
        public CreateNewOrDeleteCategoryEvent(List<BlogCategoryBean> categoryBeanList, boolean isDelete, BlogCategoryBean deleteBean) {
            this.categoryBeanList = categoryBeanList;
            this.isDelete = isDelete;
            this.deleteBean = deleteBean;
        }
    }

    /**
     * [动态]发布一篇文章：选择一篇文章的分类
     */
    public static class ChooseBlogCategoryEvent {
        /**
         * position and categoryBean are stored apart, and nothing checks that the bean sits at
         * that position.
         */
        public int position;
        public BlogCategoryBean categoryBean;

        public ChooseBlogCategoryEvent(int position, BlogCategoryBean categoryBean) {
            this.position = position;
            this.categoryBean = categoryBean;
        }
    }

    //---------------动态模块----------------

    /**
     * 切换测试环境和正式环境
     */
    public static class ChangeApiEvent {
    }

    /**
     * 删除描述中的图片
     */
    public static class DeleteDescPicEvent {
        /**
         * A picture is named both by list position and by file id; a handler can use either, and
         * they are not checked against each other.
         */
        public int position;
        public String fileId;

        public DeleteDescPicEvent(int position, String fileId) {
            this.position = position;
            this.fileId = fileId;
        }
    }

    /**
     * 重新发布新项目
     */
    public static class RePublishEvent {
    }

    /**
     * 响应token失效的事件
     */
    public static class TokenLoseEvent {
        /**
         * The single boolean sent with a token event.
         */
        public boolean tokenIsDisable;

        public TokenLoseEvent(boolean tokenIsDisable) {
            this.tokenIsDisable = tokenIsDisable;
        }
    }

    /**
     * 接收个推通知
     */
    public static class PushNoticeEvent {
        /**
         * The push type as a raw String.
         */
        public String pushType;

        public PushNoticeEvent(String pushType) {
            this.pushType = pushType;
        }
    }

    /**
     * [附件]发布一个附件后的操作类
     */
    public static class ReleaseJobFileEvent {
        /**
         * Despite the field name, the list holds ProjectFileArrBean items, kept by reference.
         */
        public List<ProjectFileArrBean> photoInfoList;

        public ReleaseJobFileEvent(List<ProjectFileArrBean> photoInfoList) {
            this.photoInfoList = photoInfoList;
        }
    }


    /**
     * [用户][项目]充值成功
     */
    public static class UpdateWallet {
    }

    /**
     * 处理项目状态的变化
     */
    public static class ProjectStateChangeEvent {
        /**
         * The new project state as a String, stored as given with no check.
         */
        public String projectState;

        public ProjectStateChangeEvent(String projectState) {
            this.projectState = projectState;
        }
    }

    /**
     * 收到并处理一个新的云通讯消息
     */
    public static class ReceivedMsg {
        /**
         * Holds the received message model by reference.
         */
        public ChatItemModel chatItemModel;

        public ReceivedMsg(ChatItemModel chatItemModel) {
            this.chatItemModel = chatItemModel;
        }
    }

    /**
     * 更新未读消息条数为 0
     */
    public static class UpdateUnreadMsg {
    }


    /**
     * [云通讯]更新消息列表
     */
    public static class UpdateDialogue {

    }

    /**
     * [项目]聊天添加附件
     */
    public static class ChoosePic {
        /**
         * Declared as ArrayList rather than List, so the sender must pass an ArrayList.
         */
        public ArrayList<PictureModel> pictureList;

        public ChoosePic(ArrayList<PictureModel> pictureList) {
            this.pictureList = pictureList;
        }
    }

    /**
     * [登录]登出，kb清除token和没有清除云通讯sdk的登录
     */
    public static class LogoutEvent {
        /**
         * An int code that picks the kind of logout; its values are not defined here.
         */
        public int logoutType;

        public LogoutEvent(int logoutType) {
            this.logoutType = logoutType;
        }


    }

    /*---------------------------登陆注册--------------------------------*/
    public static class ExpandedEvent {
        /**
         * The expanded or collapsed state being reported.
         */
        public boolean isExpand;

        public ExpandedEvent(boolean isExpand) {
            this.isExpand = isExpand;
        }

    }

    /*---------------------------行业修改--------------------------------*/

    /**
     * [用户][行业]保存我的行业信息
     */
    public static class SaveIndustry {

        /**
         * The industry dictionary entry to save.
         */
        public DictsBean dictsBean;

        public SaveIndustry(DictsBean dictsBean) {
            this.dictsBean = dictsBean;
        }
    }

    /**
     * [行业]选择某个行业
     */
    public static class ChooseIndustry {

        /**
         * The picked industry entry, stored as given.
         */
        public DictsBean dictsBean;

        public ChooseIndustry(DictsBean dictsBean) {
            this.dictsBean = dictsBean;
        }
    }


    /*---------------------------技能修改--------------------------------*/

    /**
     * [技能]删除一个技能
     */
    public static class DeleteUserSkill {

        /**
         * The skill entry to remove, by reference.
         */
        public DictsBean dictsBean;

        public DeleteUserSkill(DictsBean dictsBean) {
            this.dictsBean = dictsBean;
        }
    }

    /**
     * 更新页面的显示
     */
    public static class UpdateUserSkill {
        /**
         * The whole updated skill list, not just the one entry that changed.
         */
        public List<DictsBean> dictsBeans;

        public UpdateUserSkill(List<DictsBean> dictsBeans) {
            this.dictsBeans = dictsBeans;
        }
    }

    /**
     * [工作]我的技能列表中，选中一个技能
     */
    public static class ChooseUserSkill {

        /**
         * select says whether dictsBean was just selected or deselected, so a single event type
         * covers both directions.
         */
        public DictsBean dictsBean;
        public boolean select;

        public ChooseUserSkill(DictsBean dictsBean, boolean select) {
            this.dictsBean = dictsBean;
            this.select = select;
        }
    }


    /*---------------------------用户信息修改--------------------------------*/

    /**
     * [用户]获取用户信息
     */
    public static class GetUserInfo {

    }

    /**
     * [用户]保存用户信息
     */
    public static class UpdateUserInfo {

    }


    /*---------------------------区域修改--------------------------------*/

    /**
     * [地区]保存地区信息
     */
    public static class SaveCity {

        /**
         * The city bean to save, by reference.
         */
        public CityBean cityBean;

        public SaveCity(CityBean cityBean) {
            this.cityBean = cityBean;
        }
    }

    /*---------------------------职位发布--------------------------------*/


    /**
     * [用户]发布和修改页面，选择技能
     */

    public static class SaveJobSkills {

        /**
         * Both collections are stored by reference and not copied.
         */
        public List<DictsBean> skillDictBeans;
        /**
         * An Android SparseBooleanArray mapping int keys to selected flags; nothing here ties its
         * keys to positions in skillDictBeans.
         */
        public SparseBooleanArray chooseArray;

        public SaveJobSkills(List<DictsBean> skillDictBeans, SparseBooleanArray chooseArray) {
            this.skillDictBeans = skillDictBeans;
            this.chooseArray = chooseArray;
        }
    }


    /**
     * [项目]发布项目时，保存用户选择的project type（多选是业务需求）
     */
    public static class SaveJobType {

        /**
         * The full list of selected types, since more than one may be chosen.
         */
        public List<DictsBean> dictsBeans;

        public SaveJobType(List<DictsBean> dictsBeans) {
            this.dictsBeans = dictsBeans;
        }
    }

    /**
     * [项目]发布项目修改时，保存用户选择的project type（多选是业务需求）
     */
    public static class UpdateJobType {

        /**
         * Same payload as SaveJobType; only the event type tells creation from an edit.
         */
        public List<DictsBean> dictsBeans;

        public UpdateJobType(List<DictsBean> dictsBeans) {
            this.dictsBeans = dictsBeans;
        }
    }

    /**
     * [项目]发布项目中，选中一个项目类型标签（项目选择标签的接口是界面刷新的关键）
     */
    public static class ChooseJobType {

        /**
         * select tells a handler whether to add or remove this type from the current selection.
         */
        public DictsBean dictsBean;
        public boolean select;

        public ChooseJobType(DictsBean dictsBean, boolean select) {
            this.dictsBean = dictsBean;
            this.select = select;
        }
    }

    /**
     * [支付]支付结果：isPaySuccess 支付成功，isNewOrderPay 新订单的支付
     */
    public static class PayContactEvent {
        /**
         * The two flags are set in one call; every combination of them can be built.
         */
        public boolean isPaySuccess;
        public boolean isNewOrderPay;

        public PayContactEvent(boolean isPaySuccess, boolean isNewOrderPay) {
            this.isPaySuccess = isPaySuccess;
            this.isNewOrderPay = isNewOrderPay;
        }
    }

    /**
     * [云通讯]黑名单已更新
     */
    public static class UpdateBlackList {
    }
}
