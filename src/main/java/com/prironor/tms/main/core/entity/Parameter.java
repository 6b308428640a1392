/*
 * Generic wrapper that puts any payload under a single field named parameter.
 */
package com.prironor.tms.main.core.entity;

/**
 * @classname Parameter
 */
public class Parameter<T> {
    public T parameter;

    public Parameter() {
    }

    public Parameter(T parameter) {
        this.parameter = parameter;
    }
}
