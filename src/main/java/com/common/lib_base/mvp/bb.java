/*
 * Declares an empty public class with no fields or methods.
 */
package com.common.lib_base.mvp;

public class bb {
}
