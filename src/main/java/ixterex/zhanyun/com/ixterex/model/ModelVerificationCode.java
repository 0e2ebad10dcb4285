/*
 * Pairs a verification code with its expiry time, both kept as Strings, and the class never
 * compares ExpireDate with the clock or checks the code's format.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelVerificationCode {    // 创建验证码模型类

    private String VerficationCode;      //  验证码
    private String ExpireDate;           //  过期时间

    public String getVerficationCode() {
        return VerficationCode;
    }

    public void setVerficationCode(String verficationCode) {
        VerficationCode = verficationCode;
    }

    public String getExpireDate() {
        return ExpireDate;
    }

    public void setExpireDate(String expireDate) {
        ExpireDate = expireDate;
    }
}
