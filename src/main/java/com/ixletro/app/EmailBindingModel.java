package com.ixletro.app;

/**
 * The email and code of the email code and email check calls. The screen sets the email as the
 * user name; the type says whether the email is being bound or a password reset.
 */
public class EmailBindingModel {
    private String email;
    private String code;
    private BindingType type;

    public String getEmail() {
        return email;
    }

    public void setUsername(String username) {
        this.email = username;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BindingType getType() {
        return type;
    }

    public void setBindingType(BindingType type) {
        this.type = type;
    }

    /**
     * Sent as the "type" field of both calls.
     */
    public enum BindingType {
        Binding(1), Forget(2);

        private final int value;

        BindingType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
