/*
 * Empty marker interface that gives presenters no methods to implement.
 */
package com.prironor.tms.main.core.api;

public interface IBasePresenter {

}
