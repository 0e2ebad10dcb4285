/*
 * Copies the "resultStatus", "result" and "memo" entries of a result map into three strings and
 * ignores every other key. A null map, a missing key or a null value leaves that field as "", so
 * no getter returns null.
 */
package ixterex.zhanyun.com.ixterex.alipay;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回结果的解析
 * resultStatus：9000 成功，6001 用户取消，其他为失败或处理中
 * result：支付结果详情，memo：说明
 */
public class PayResult {

    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = value;
            } else if ("result".equals(entry.getKey())) {
                result = value;
            } else if ("memo".equals(entry.getKey())) {
                memo = value;
            }
        }
    }

    @Override
    public String toString() {
        // Each value is wrapped in braces, so an empty field shows as "{}".
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultInfo() {
        return result;
    }
}
