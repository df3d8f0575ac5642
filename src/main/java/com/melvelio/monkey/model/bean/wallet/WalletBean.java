/*
 * Holds the wallet's balance, the withdrawal minimum and maximum, the withdrawals left and the
 * user's mobile number, set and read through plain accessors.
 */
package com.melvelio.monkey.model.bean.wallet;

import com.melvelio.monkey.model.BaseBean;

/**
 * Wallet summary with the withdrawal limits.
 */
public class WalletBean implements BaseBean {

    /**
     * Amounts are doubles that start at 0.0. The bean never checks that withdrawMin is at most
     * withdrawMax, or that either fits the balance, so callers compare them themselves.
     */
    private double balance;
    private double withdrawMin;
    private double withdrawMax;
    /**
     * withdrawTimesRemain is a count kept as text, so it must be parsed before it is compared with
     * a number.
     */
    private String withdrawTimesRemain;
    private String userMobile;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getWithdrawMin() {
        return withdrawMin;
    }

    public void setWithdrawMin(double withdrawMin) {
        this.withdrawMin = withdrawMin;
    }

    public double getWithdrawMax() {
        return withdrawMax;
    }

    public void setWithdrawMax(double withdrawMax) {
        this.withdrawMax = withdrawMax;
    }

    public String getWithdrawTimesRemain() {
        return withdrawTimesRemain;
    }

    public void setWithdrawTimesRemain(String withdrawTimesRemain) {
        this.withdrawTimesRemain = withdrawTimesRemain;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
