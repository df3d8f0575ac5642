/*
 * Groups three lists of filter options for sort, reward and state, each made of text and value
 * pairs held in the nested DetailBean. The bean only stores and returns these lists, and any of
 * them may be null.
 */
package com.melvelio.monkey.model.bean.question;

import com.melvelio.monkey.model.BaseBean;

import java.util.List;

public class ConditionBean implements BaseBean {


    private List<DetailBean> sortCond;
    private List<DetailBean> rewardCond;
    private List<DetailBean> stateCond;

    public List<DetailBean> getSortCond() {
        return sortCond;
    }

    public void setSortCond(List<DetailBean> sortCond) {
        this.sortCond = sortCond;
    }

    public List<DetailBean> getRewardCond() {
        return rewardCond;
    }

    public void setRewardCond(List<DetailBean> rewardCond) {
        this.rewardCond = rewardCond;
    }

    public List<DetailBean> getStateCond() {
        return stateCond;
    }

    public void setStateCond(List<DetailBean> stateCond) {
        this.stateCond = stateCond;
    }


    /**
     * DetailBean is a non-static inner class, so each instance is tied to an enclosing
     * ConditionBean and can only be created through an instance of it.
     */
    public class DetailBean implements BaseBean {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
