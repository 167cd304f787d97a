/*
 * View type with no methods of its own beyond those WorldView declares.
 */
package com.like.worldnews.account;

import com.like.worldnews.worldbase.d.WorldView;

public interface ConfigView extends WorldView {

}
