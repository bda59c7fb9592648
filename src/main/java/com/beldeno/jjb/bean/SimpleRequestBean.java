/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.beldeno.jjb.bean;

public class SimpleRequestBean {
}
