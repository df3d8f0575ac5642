/*
 * Holds one page of a service's reviews together with the paging numbers and three category
 * totals. The totals are separate ints that nothing here derives from the list, which holds only
 * the current page. Each review carries its text, time, and the author's nickname and avatar.
 */
package com.melvelio.monkey.model.bean.service;

import com.melvelio.monkey.model.BaseBean;

import java.util.List;

/**
 * One page of a service's reviews with the counts of good, middling and bad ones.
 */
public class ServicesCommentBean implements BaseBean {

    /**
     * The page number and count are ints that default to 0 when missing.
     */
    private int page;
    private int count;
    /**
     * The reviews for this page only, null until set and returned as the same reference.
     */
    private List<CommentBean> list;
    /**
     * These totals are not checked against count or the list. For example, 10 good, 2 middling and
     * 1 bad sum to 13 only if a caller adds them.
     */
    private int favourableCommentNum;
    private int inBetweenCommentNum;
    private int negativeCommentNum;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CommentBean> getList() {
        return list;
    }

    public void setList(List<CommentBean> list) {
        this.list = list;
    }

    public int getFavourableCommentNum() {
        return favourableCommentNum;
    }

    public void setFavourableCommentNum(int favourableCommentNum) {
        this.favourableCommentNum = favourableCommentNum;
    }

    public int getInBetweenCommentNum() {
        return inBetweenCommentNum;
    }

    public void setInBetweenCommentNum(int inBetweenCommentNum) {
        this.inBetweenCommentNum = inBetweenCommentNum;
    }

    public int getNegativeCommentNum() {
        return negativeCommentNum;
    }

    public void setNegativeCommentNum(int negativeCommentNum) {
        this.negativeCommentNum = negativeCommentNum;
    }

    /**
     * Review of a service.
     */
    public static class CommentBean implements BaseBean {

        /**
         * Every review field is a string. The time is text ready to show and is never parsed here.
         */
        private String content;
        private String createTime;
        /**
         * The author is identified only by nickname and avatar; no user id is kept.
         */
        private String createNickName;
        private String createUserAvatar;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateNickName() {
            return createNickName;
        }

        public void setCreateNickName(String createNickName) {
            this.createNickName = createNickName;
        }

        public String getCreateUserAvatar() {
            return createUserAvatar;
        }

        public void setCreateUserAvatar(String createUserAvatar) {
            this.createUserAvatar = createUserAvatar;
        }
    }
}
