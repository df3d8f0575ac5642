/*
 * Holds one blog article as plain fields with getters and setters. It also tells a multi-item list
 * adapter from the chad adapter library which of three row layouts fits the article. getItemType
 * computes that layout on each call from contentImgs rather than storing it, so setting that list
 * is the only way to change it.
 */
package com.melvelio.monkey.model.bean.blog;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvelio.monkey.model.BaseBean;

import java.util.List;

/**
 * Blog article as listed, shown in detail and re-edited; its item type picks the list layout by
 * picture count.
 */
public class BlogBean implements BaseBean, MultiItemEntity {

    private String id;
    private String articleTitle;
    private String articleBrief;
    private String content;
    /**
     * A single string kept apart from contentImgs. Nothing here keeps the two in step, and only
     * contentImgs feeds getItemType.
     */
    private String contentImageBatch;
    /**
     * May be null; getItemType treats null the same as an empty list.
     */
    private List<String> contentImgs;
    private String coverImageUrl;
    private String articleTags;
    private String articleSource;
    private String articleSourceTypeName;
    /**
     * catalogId is a String while categoryId below is a long. The two are separate fields, and
     * neither is derived from the other.
     */
    private String catalogId;
    private long categoryId;
    private String categoryName;
    /**
     * These int state and flag fields read 0 when the source never set them, because Java defaults
     * int fields to 0.
     */
    private int articleType;
    private int articleState;
    /**
     * auditRemark is plain text and is not cleared when articleState changes, since each setter
     * stores only its own field.
     */
    private String auditRemark;
    private int topFlag;
    private int attentionState;
    private int favoriteState;
    private String createUserId;
    private String nickName;
    private String userAvatar;
    private String createTime;
    /**
     * Counts are held as strings and shown as given, so parse them before comparing or adding.
     * Null is not guarded.
     */
    private String viewNum;
    private String commentNum;
    /**
     * detailUrl is stored as received text with no format check.
     */
    private String detailUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleBrief() {
        return articleBrief;
    }

    public void setArticleBrief(String articleBrief) {
        this.articleBrief = articleBrief;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentImageBatch() {
        return contentImageBatch;
    }

    public void setContentImageBatch(String contentImageBatch) {
        this.contentImageBatch = contentImageBatch;
    }

    public List<String> getContentImgs() {
        return contentImgs;
    }

    /**
     * Stores the reference as given, so later changes to that same list also change what
     * getItemType returns.
     */
    public void setContentImgs(List<String> contentImgs) {
        this.contentImgs = contentImgs;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getArticleTags() {
        return articleTags;
    }

    public void setArticleTags(String articleTags) {
        this.articleTags = articleTags;
    }

    public String getArticleSource() {
        return articleSource;
    }

    public void setArticleSource(String articleSource) {
        this.articleSource = articleSource;
    }

    public String getArticleSourceTypeName() {
        return articleSourceTypeName;
    }

    public void setArticleSourceTypeName(String articleSourceTypeName) {
        this.articleSourceTypeName = articleSourceTypeName;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getArticleState() {
        return articleState;
    }

    public void setArticleState(int articleState) {
        this.articleState = articleState;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public int getAttentionState() {
        return attentionState;
    }

    public void setAttentionState(int attentionState) {
        this.attentionState = attentionState;
    }

    public int getFavoriteState() {
        return favoriteState;
    }

    public void setFavoriteState(int favoriteState) {
        this.favoriteState = favoriteState;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * 0: no picture, 1: one or two pictures, 2: three or more.
     */
    @Override
    public int getItemType() {
        // A null list counts as zero pictures, so this step never dereferences null.
        int size = contentImgs == null ? 0 : contentImgs.size();
        // For example, 0 images gives 0, 2 images gives 1 because 2 < 3, and 5 images gives 2.
        // These three values are the keys the adapter maps to row layouts.
        return size == 0 ? 0 : size < 3 ? 1 : 2;
    }
}
