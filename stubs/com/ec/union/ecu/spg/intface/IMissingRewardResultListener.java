/*
 * Stand-in for the com.ec.union ad/login/pay SDK, which no registry serves. No ad, sign-in or
 * billing service is reached: this only answers plainly so that the project's code can run.
 */
package com.ec.union.ecu.spg.intface;

import com.ec.union.ecu.spg.model.PaymentResultInfo;

public interface IMissingRewardResultListener {
    void onSuccess(PaymentResultInfo paymentResultInfo);

    void onFailure(String message);
}
