/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.like.worldnews.common.bean;

public class Placeholder {
}
