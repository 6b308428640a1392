/*
 * Public-field data holder; the three amount fields start as the string "0" and Consignee as an
 * empty string.
 */
package com.prironor.customer.main.ynyj.entity;

public class Message {
    public String OrderNo;
    public String Consignee = "";
    public String BankAccount;
    public String BankName;
    public String AmounCod = "0";
    public String AmounCodFrt = "0";
    public String AmounCodStuff = "0";
    public String DiscDeptName;
    public String BillDeptName;
    public String OrderDate = "2017-07-27";
    public String CodToCompDate;
}
