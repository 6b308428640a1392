/*
 * Declares an empty class with no fields or methods.
 */
package com.prironor.customer.main.ynyj.entity;

public class Constant {
}
