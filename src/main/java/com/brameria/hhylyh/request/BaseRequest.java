/*
 * Holds an account id and an opt value as public fields; toString prints only the account id and
 * leaves opt out.
 */
package com.brameria.hhylyh.request;

public class BaseRequest {


    /**
     * 	用户ID
     */
    public String accountid;
    public String opt;

    @Override
    public String toString() {
        return "BaseRequest [ accountid=" + accountid + "]";
    }

    public BaseRequest() {
    }


    public BaseRequest(String accountid) {
        this.accountid = accountid;
    }
}
