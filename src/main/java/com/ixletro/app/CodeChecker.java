package com.ixletro.app;

public class CodeChecker {

    /**
     * 检查是否成功
     *
     * @param code 状态码
     * @return 是否成功
     */
    public static boolean isSuccessCode(String code) {
        // Only an exact "200" counts as success. A null code throws NullPointerException.
        return code.equals("200");
    }
}
