/*
 * Declares an empty public class with no fields or methods.
 */
package com.miletro.zjh.entity;

public class ShopParse {
}
