/*
 * Holds one project's detail record as a plain bean of private fields with getter and setter
 * pairs, and adds logic in only a few members. Many values come in pairs, a raw field and a
 * matching ...Cn field, and each is stored on its own with no code linking the two. Attached files
 * arrive as one JSON text in filesArr, which parseFileArrs turns into a list of ProjectFileArrBean
 * on every call. Refund data is carried both as the flat refundState and refundStateCn fields and
 * as a nested ProjectRefundInfo, and no setter cross-checks them.
 */
package com.melvelio.monkey.model.bean.project;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.melvelio.monkey.model.BaseBean;

import java.util.List;

public class ProjectDetailBean implements BaseBean {

    /**
     * These counters are primitive ints, so an unset value reads as 0 and cannot be told apart
     * from a real zero.
     */
    private int viewNum;
    private int applyNum;

    /**
     * id and publisher are primitive longs, so an unset value reads as 0L rather than null.
     */
    private long id;
    private String projectNo;
    private String projectName;
    private String projectType;
    private String projectTypeCn;
    private String projectSubtype;
    private String projectSubtypeCn;
    private String cooperater;
    private String cooperaterCn;
    private String projectSkill;
    private String projectSkillCn;
    private String companyName;
    private String projectBudget;
    private String projectBudgetCn;
    private String projectCycle;
    private String projectCycleCn;
    private String projectDesc;
    private String createTime;
    private String qrCodeUrl;
    private String expirationTime;
    private String deliverTime;
    private String projectState;
    private long publisher;
    private String publisherName;
    private String comfirmPrice;
    private String publisherUserAvatar;
    private String fileBatchNo;
    /**
     * Raw JSON text for the attached files, kept as a String and parsed only on demand by
     * parseFileArrs, so a change here shows up on the next parse.
     */
    private String filesArr;
    /**
     * The three lists share one element type but are independent fields, and any of them may be
     * null when not set, so callers must check before iterating.
     */
    private List<ProjectApplyUserBean> applyUser;
    private List<ProjectApplyUserBean> applyUserInfo;
    private List<ProjectApplyUserBean> pusherUserInfo;


    /**
     * Stored as an int but read back through getRefundState as a String, while the setter still
     * takes an int.
     */
    private int refundState;

    private String refundStateCn;//退款状态
    /**
     * Nested refund record, separate from the flat refundState and refundStateCn fields above;
     * nothing here keeps the two in step, so either may be set without the other.
     */
    private ProjectRefundInfo refundInfo;

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    /**
     * Returns the same list reference as getApplyUser, so changes made to the list through either
     * getter are seen by both.
     */
    public List<ProjectApplyUserBean> getApplyUserInfo() {
        return applyUserInfo;
    }

    public void setApplyUserInfo(List<ProjectApplyUserBean> applyUserInfo) {
        this.applyUserInfo = applyUserInfo;
    }

    public List<ProjectApplyUserBean> getPusherUserInfo() {
        return pusherUserInfo;
    }

    public void setPusherUserInfo(List<ProjectApplyUserBean> pusherUserInfo) {
        this.pusherUserInfo = pusherUserInfo;
    }

    public String getFileBatchNo() {
        return fileBatchNo;
    }

    public void setFileBatchNo(String fileBatchNo) {
        this.fileBatchNo = fileBatchNo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }


    public String getProjectSubtype() {
        return projectSubtype;
    }

    public void setProjectSubtype(String projectSubtype) {
        this.projectSubtype = projectSubtype;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCooperater() {
        return cooperater;
    }

    public void setCooperater(String cooperater) {
        this.cooperater = cooperater;
    }

    public String getProjectSkill() {
        return projectSkill;
    }

    public void setProjectSkill(String projectSkill) {
        this.projectSkill = projectSkill;
    }

    public String getProjectBudget() {
        return projectBudget;
    }

    public void setProjectBudget(String projectBudget) {
        this.projectBudget = projectBudget;
    }

    public String getProjectCycle() {
        return projectCycle;
    }

    public void setProjectCycle(String projectCycle) {
        this.projectCycle = projectCycle;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public void setProjectDesc(String projectDesc) {
        this.projectDesc = projectDesc;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getProjectState() {
        return projectState;
    }

    public void setProjectState(String projectState) {
        this.projectState = projectState;
    }

    public long getPublisher() {
        return publisher;
    }

    public void setPublisher(long publisher) {
        this.publisher = publisher;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    // Returns applyUserInfo; the applyUser field is only stored by the setter.
    public List<ProjectApplyUserBean> getApplyUser() {
        return applyUserInfo;
    }

    /**
     * Writing here does not change what getApplyUser returns; use setApplyUserInfo to change that.
     */
    public void setApplyUser(List<ProjectApplyUserBean> applyUser) {
        this.applyUser = applyUser;
    }

    public String getComfirmPrice() {
        return comfirmPrice;
    }

    public void setComfirmPrice(String comfirmPrice) {
        this.comfirmPrice = comfirmPrice;
    }

    public String getPublisherUserAvatar() {
        return publisherUserAvatar;
    }

    public void setPublisherUserAvatar(String publisherUserAvatar) {
        this.publisherUserAvatar = publisherUserAvatar;
    }

    /**
     * Returns the unparsed JSON text; call parseFileArrs to get the file list.
     */
    public String getFilesArr() {
        return filesArr;
    }

    public void setFilesArr(String filesArr) {
        this.filesArr = filesArr;
    }

    public String getProjectTypeCn() {
        return projectTypeCn;
    }

    public void setProjectTypeCn(String projectTypeCn) {
        this.projectTypeCn = projectTypeCn;
    }

    public String getProjectSubtypeCn() {
        return projectSubtypeCn;
    }

    public void setProjectSubtypeCn(String projectSubtypeCn) {
        this.projectSubtypeCn = projectSubtypeCn;
    }

    public String getCooperaterCn() {
        return cooperaterCn;
    }

    public void setCooperaterCn(String cooperaterCn) {
        this.cooperaterCn = cooperaterCn;
    }

    public String getProjectSkillCn() {
        return projectSkillCn;
    }

    public void setProjectSkillCn(String projectSkillCn) {
        this.projectSkillCn = projectSkillCn;
    }

    public String getProjectBudgetCn() {
        return projectBudgetCn;
    }

    public void setProjectBudgetCn(String projectBudgetCn) {
        this.projectBudgetCn = projectBudgetCn;
    }

    public String getProjectCycleCn() {
        return projectCycleCn;
    }

    public void setProjectCycleCn(String projectCycleCn) {
        this.projectCycleCn = projectCycleCn;
    }


    /**
     * Parses filesArr anew on every call and caches nothing. It returns null for null, "" or
     * exactly "{}"; any other text, for example a JSON array, goes to fastjson's JSON.parseArray.
     * Callers must therefore handle a null return and any exception the parser throws.
     */
    public List<ProjectFileArrBean> parseFileArrs() {
        // TextUtils.isEmpty is true for both null and "", so equals only runs on a non-null
        // string. "{}" is matched exactly, so "{ }" with a space still goes to the parser.
        if (!TextUtils.isEmpty(filesArr) && !filesArr.equals("{}")) {
            return JSON.parseArray(filesArr, ProjectFileArrBean.class);
        }
        return null;
    }

    /**
     * Builds the text by string concatenation, so 0 (also the value when never set) gives "0" and
     * 3 gives "3"; the result is never null.
     */
    public String getRefundState() {
        return refundState + "";
    }

    public void setRefundState(int refundState) {
        this.refundState = refundState;
    }

    public String getRefundStateCn() {
        return refundStateCn;
    }

    public void setRefundStateCn(String refundStateCn) {
        this.refundStateCn = refundStateCn;
    }

    public ProjectRefundInfo getRefundInfo() {
        return refundInfo;
    }

    public void setRefundInfo(ProjectRefundInfo refundInfo) {
        this.refundInfo = refundInfo;
    }
}
