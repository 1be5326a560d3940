package com.ixletro.app.vpn.utils.platform.google.billing;

/**
 * Represents the result of an in-app billing operation.
 * 表示应用内计费操作的结果。
 * A result is composed of a response code (an integer) and possibly a
 * message (String). The message is available from {@link #getMessage()}.
 */
public class IabResult {
    int response;
    String message;

    /**
     * A null, empty or whitespace-only message is replaced by the description of the code alone.
     * Otherwise the description is appended, so message "Busy" becomes "Busy (response:
     * <description>)".
     */
    public IabResult(int response, String message) {
        //将结果码和信息赋值给类变量
        this.response = response;
        //判断是否有错误信息
        if (message == null || message.trim().length() == 0) {
            //使用结果码的描述信息
            this.message = BillingHelper.getResponseDesc(response);
        } else {
            //设置当前信息为传入参数+'(response:' +描述信息+')。
            this.message = message + " (response: " + BillingHelper.getResponseDesc(response) + ")";
        }
    }

    /**
     * 返回消息。
     */
    public String getMessage() {
        return message;
    }

    /**
     * 如果此结果表示计费成功，则返回true。
     */
    public boolean isSuccess() {
        // Only response code 0 counts as success; every other code, negative ones included, is a
        // failure.
        return response == 0;

    }

    /**
     * 如果此结果表示计费失败，则返回true。
     * 这就相当于!isSuccess()。
     */
    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
