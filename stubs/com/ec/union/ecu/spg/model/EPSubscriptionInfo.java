/*
 * Stand-in for the com.ec.union ad/login/pay SDK, which no registry serves. No ad, sign-in or
 * billing service is reached: this only answers plainly so that the project's code can run.
 */
package com.ec.union.ecu.spg.model;

public class EPSubscriptionInfo {
    private String payCode;
    private boolean subsValid;
    private String purchaseTime;
    private String expirationDate;

    public String getPayCode() {
        return payCode;
    }

    public boolean isSubsValid() {
        return subsValid;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public String getExpirationDate() {
        return expirationDate;
    }
}
