/*
 * Copies two entries of Alipay's result map into fields for BaseActivity's paid-or-not check.
 */
package cn.velsavo.bean;

import java.util.Map;

/**
 * The map PayTask.payV2 answers with: resultStatus ("9000" = paid), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, which BaseActivity treats as unpaid.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

}
