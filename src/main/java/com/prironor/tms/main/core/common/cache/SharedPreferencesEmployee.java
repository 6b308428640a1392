/*
 * Persists one Employee's identity, department, company, LC, brand and role fields as strings in a
 * private SharedPreferences file named after the Employee class, and reads them back into a new
 * Employee. saveEmployee and getEmployee must use the same key constants, each equal to its
 * field's name. Both reach storage through X.app(), so X must be initialized first, as
 * BaseApplication does in onCreate.
 */
package com.prironor.tms.main.core.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.entity.Employee;

public class SharedPreferencesEmployee {

    private static SharedPreferencesEmployee mInstance;

    public SharedPreferencesEmployee(){

    }

    /**
     * Lazy double-checked creation of one shared instance. The public constructor still allows
     * separate instances, which behave the same because the class holds only constant keys.
     */
    public static SharedPreferencesEmployee getInstance(){
        if(mInstance==null){
            synchronized (SharedPreferencesEmployee.class){
                if(mInstance==null){
                    mInstance=new SharedPreferencesEmployee();
                }
            }
        }
        return mInstance;
    }

    private final String EmpId = "EmpId";
    private final String EmpCode ="EmpCode";
    private final String EmpName = "EmpName";
    private final String DeptId = "DeptId";
    private final String DeptName ="DeptName";
    private final String DeptType ="DeptType";
    private final String CompanyId ="CompanyId";
    private final String CompanyName ="CompanyName";
    private final String LcId ="LcId";
    private final String LcName ="LcName";
    private final String BrandId ="BrandId";
    private final String RoleId ="RoleId";

    public boolean saveEmployee(Employee employee){
        SharedPreferences shareds = X.app().getSharedPreferences(Employee.class.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedData = shareds.edit();
        sharedData.putString(EmpId, employee.EmpId);
        sharedData.putString(EmpCode, employee.EmpCode);
        sharedData.putString(EmpName, employee.EmpName);
        sharedData.putString(DeptId, employee.DeptId);
        sharedData.putString(DeptName, employee.DeptName);
        sharedData.putString(DeptType, employee.DeptType);
        sharedData.putString(CompanyId, employee.CompanyId);
        sharedData.putString(CompanyName, employee.CompanyName);
        sharedData.putString(LcId, employee.LcId);
        sharedData.putString(LcName, employee.LcName);
        sharedData.putString(BrandId, employee.BrandId);
        // A null RoleId is stored as the literal text roleId, so after a save getEmployee never
        // finds that key missing.
        sharedData.putString(RoleId, employee.RoleId==null?"roleId":employee.RoleId);
        // commit writes synchronously on the calling thread and returns whether the write
        // succeeded.
        return sharedData.commit();
    }

    public Employee getEmployee(){
        SharedPreferences shareds = X.app().getSharedPreferences(Employee.class.getName(), Context.MODE_PRIVATE);
        if(shareds==null) return null;
        Employee employee = new Employee();
        // Each default is the field's value on a fresh Employee, so a key that was never saved
        // leaves that field as the Employee constructor set it.
        employee.EmpId = shareds.getString(EmpId, employee.EmpId);
        employee.EmpCode = shareds.getString(EmpCode, employee.EmpCode);
        employee.EmpName = shareds.getString(EmpName, employee.EmpName);
        employee.DeptId = shareds.getString(DeptId, employee.DeptId);
        employee.DeptName = shareds.getString(DeptName, employee.DeptName);
        employee.DeptType = shareds.getString(DeptType, employee.DeptType);
        employee.CompanyId = shareds.getString(CompanyId, employee.CompanyId);
        employee.CompanyName = shareds.getString(CompanyName, employee.CompanyName);
        employee.LcId = shareds.getString(LcId, employee.LcId);
        employee.LcName = shareds.getString(LcName, employee.LcName);
        employee.BrandId = shareds.getString(BrandId, employee.BrandId);
        employee.RoleId = shareds.getString(RoleId, employee.RoleId);
        return employee;
    }
}
