/*
 * Builds exception reports from a Throwable, the cause and keyword held on this instance, and the
 * saved employee. It uploads a report when the network is available and otherwise appends its JSON
 * to a local file. After an upload succeeds, every report stored in that file is uploaded in turn.
 * The class and method named in a report come from the stack trace: the first frame whose class
 * name contains "Presenter", then matched by reflection against that class's declared method
 * names. Call setCauseAndKeyword before catchException for its values to go into the report.
 */
package com.prironor.tms.main.core.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonStreamParser;
import com.google.gson.reflect.TypeToken;
import com.prironor.tms.main.core.BaseApplication;
import com.prironor.tms.main.core.action.BaseAction;
import com.prironor.tms.main.core.api.Callback;
import com.prironor.tms.main.core.api.IBaseAction;
import com.prironor.tms.main.core.common.cache.SharedPreferencesEmployee;
import com.prironor.tms.main.core.common.util.FileUtil;
import com.prironor.tms.main.core.common.util.NetworkUtil;
import com.prironor.tms.main.core.common.util.X;
import com.prironor.tms.main.core.entity.BaseParameter;
import com.prironor.tms.main.core.entity.Employee;
import com.prironor.tms.main.core.entity.Parameter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BasePresenter {
    private final String TAG = BasePresenter.class.getName();
    /**
     * These defaults are used until setCauseAndKeyword is called. A value set there stays for
     * every later report from this instance.
     */
    private String mCause = "未知原因";
    private String mOperKeyword = "OperKeyword";
    private String mFileName = BaseApplication.APP_NAME + ".txt";

    protected void setCauseAndKeyword(String cause, String operKeyword) {
        this.mCause = cause;
        this.mOperKeyword = operKeyword;
    }

    public void catchException(Throwable throwable,String errorType){
        BaseParameter.SystemExceptionInsParameter exceptionParameter = getExceptionParameter(throwable,errorType);
        Parameter parameter = new Parameter<>();
        parameter.parameter = exceptionParameter;
        Log.i(TAG,"---parameter:" + new Gson().toJson(parameter));
        // Upload when online, otherwise keep the report in a local file
        if(NetworkUtil.isNetworkAvailable(X.app())) {
            uploadException(parameter);
        } else {
            writeException(parameter,mFileName);
        }
    }

    private void uploadException(Parameter parameter) {
        final Gson gson = new Gson();
        IBaseAction baseAction = new BaseAction();
        baseAction.postException(parameter, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // After a successful upload the reports kept in the local file while offline are
                // uploaded too, and the file is cleared.
                String kept = FileUtil.readFile(mFileName);
                FileUtil.clearFile(mFileName);
                JsonStreamParser stored = new JsonStreamParser(kept);
                // JsonStreamParser reads the appended objects one after another. The emptiness
                // check comes first, so an empty file starts no parsing.
                while (!kept.isEmpty() && stored.hasNext()) {
                    uploadException(gson.<Parameter>fromJson(stored.next(),
                            new TypeToken<Parameter<BaseParameter.SystemExceptionInsParameter>>(){}.getType()));
                }
            }

            @Override
            public void onError(String result) {
                Log.i(TAG, "---result:"+result);
            }
        });
    }

    private void writeException(Parameter parameter, String fileName) {
        Gson gson = new Gson();
        String json = gson.toJson(parameter);
        FileUtil.writeLogStringToFile(json, fileName);
    }

    private BaseParameter.SystemExceptionInsParameter getExceptionParameter(Throwable throwable, String errorType) {
        BaseParameter publicParameter = new BaseParameter();
        BaseParameter.SystemExceptionInsParameter parameter = publicParameter.new SystemExceptionInsParameter();
        Employee employee = SharedPreferencesEmployee.getInstance().getEmployee();
        parameter.FromType = 3;
        parameter.ExceptionType = errorType;
        parameter.ClassName = getClassName(throwable);
        parameter.FunctionName = getMethodName(throwable);
        parameter.InnerException = mCause;
        parameter.ExceptionMessage = getExceptionMsg(throwable);
        parameter.OperKeyword = mOperKeyword;
        parameter.UserCode = employee.EmpCode;
        parameter.MachineName = "";
        return parameter;
    }

    /**
     * 获取异常堆栈信息
     */
    private String getExceptionMsg(Throwable throwable) {
        String exception;
        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        // Writes the full trace, including the chain of causes, into the in-memory writer.
        throwable.printStackTrace(printWriter);
        exception = info.toString();
        printWriter.close();
        return exception;
    }

    /**
     * 获取异常发生方法名
     */
    private String getMethodName(Throwable throwable) {
        // The first (innermost) stack frame that matches a declared method wins. If nothing
        // matches, or the class could not be loaded, the result stays "errorMethod".
        String methodName = "errorMethod";
        List<String> stackMethods = getStackMethod(throwable);
        // If no frame matched "Presenter", the class name is "". Loading the class then fails, the
        // list stays empty, and the result is "errorMethod".
        List<String> classMethods = getClassMethod(getClassName(throwable));
        for (int i = 0; i < stackMethods.size(); i++) {
            for (int j = 0; j < classMethods.size(); j++) {
                // Only names are compared, so overloads cannot be told apart. For frames [run,
                // loadOrders, onClick] and declared methods [save, loadOrders], the result is
                // "loadOrders".
                if (stackMethods.get(i).equals(classMethods.get(j))) {
                    methodName = classMethods.get(j);
                    return methodName;
                }
            }
        }
        return methodName;
    }

    /**
     * 获取异常堆栈中所有方法
     */
    private List<String> getStackMethod(Throwable throwable) {
        List<String> methodNames = new ArrayList<String>();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // Frames come innermost first, which gives the order that getMethodName searches in.
        for (StackTraceElement stack : stackTrace) {
            methodNames.add(stack.getMethodName());
        }
        return methodNames;
    }

    /**
     * 获取某类中所有方法
     */
    private List<String> getClassMethod(String className) {
        List<String> methodNames = new ArrayList<String>();
        try {
            Class<?> clazz;
            // Loads the class with this class's loader and runs its static initialisers if they
            // have not run yet.
            clazz = Class.forName(className);
            Method[] methods = clazz.getDeclaredMethods();
            for (Method method : methods) {
                methodNames.add(method.getName());
            }
        } catch (ClassNotFoundException e) {
            // A failed load is only printed, and the empty list is returned.
            e.printStackTrace();
        }
        return methodNames;
    }

    /**
     * 获取发生异常的类名
     */
    private String getClassName(Throwable throwable) {
        String className = "";
        String divider= "$";
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        for (StackTraceElement stack : stackTrace) {
            // Takes the innermost frame only, so a deeper Presenter frame is never used.
            if (stack.getClassName().contains("Presenter")) {
                className = stack.getClassName();
                break;
            }
        }
        // Strip inner/anonymous class suffix
        if(className.contains(divider)) {
            // For example, "com.a.OrderPresenter$1" becomes "com.a.OrderPresenter", so the method
            // search uses the outer class's declared methods.
            className = className.substring(0,className.indexOf(divider));
        }
        return className;
    }
}
