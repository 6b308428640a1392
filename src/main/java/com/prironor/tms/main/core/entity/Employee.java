/*
 * Plain data holder for an employee: ids, codes and names for the employee, department, company,
 * brand and role, plus LcId and LcName.
 */
package com.prironor.tms.main.core.entity;

public class Employee {

    public String EmpId;
    public String EmpCode;
    public String EmpName;
    public String DeptId;
    public String DeptName;
    public String DeptType;
    public String CompanyId;
    public String CompanyName;
    public String BrandId;
    public String RoleId;
    public String LcId;
    public String LcName;
}
