/*
 * Holds one saved invoice profile made of an id, a type code and seven text fields, each read and
 * replaced through a getter and setter with no validation or formatting. InvoiceId and InvoiceType
 * start at 0 and every String starts as null until it is set.
 */
package ixterex.zhanyun.com.ixterex.model;

//创建发票实体
public class ModelUserInvoiceManage {

    private int InvoiceId;                     //发票ID
    private String InvoiceName;                //发票名称
    /**
     * InvoiceType is an int code, and the class does not restrict which values are allowed.
     */
    private int InvoiceType;                   //发票类型
    private String TrueName;                   //发票标题
    /**
     * TaxpayerNumber and AccountNumber are Strings, so their digits are kept exactly as given,
     * including leading zeros, and long values cannot overflow as an int or long would.
     */
    private String TaxpayerNumber;             //纳税人识别号
    private String Address;                    //注册地址
    private String Phone;                      //注册电话
    private String OpeningBank;                //开户银行
    private String AccountNumber;              //开户账号

    public int getInvoiceId() {
        return InvoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        InvoiceId = invoiceId;
    }

    public String getInvoiceName() {
        return InvoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        InvoiceName = invoiceName;
    }

    public int getInvoiceType() {
        return InvoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        InvoiceType = invoiceType;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getTaxpayerNumber() {
        return TaxpayerNumber;
    }

    public void setTaxpayerNumber(String taxpayerNumber) {
        TaxpayerNumber = taxpayerNumber;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getOpeningBank() {
        return OpeningBank;
    }

    public void setOpeningBank(String openingBank) {
        OpeningBank = openingBank;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }
}
