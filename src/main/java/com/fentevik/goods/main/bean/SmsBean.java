/*
 * Declares an empty class with no fields or methods at all.
 */
package com.fentevik.goods.main.bean;

public class SmsBean {
}
