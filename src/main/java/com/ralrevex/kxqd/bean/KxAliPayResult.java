package com.ralrevex.kxqd.bean;

import java.util.Map;

/**
 * Reads the map returned by the Alipay SDK's payV2: "resultStatus" ("9000" means paid) and
 * "result", the signed text to be checked by the server.
 */
public class KxAliPayResult {

    private String resultStatus;
    private String result;

    public KxAliPayResult(Map<String, String> rawResult) {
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
