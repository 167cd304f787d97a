/*
 * Callback type that FeedbackPresenter holds; it declares no members beyond WorldView.
 */
package com.like.worldnews.account;

import com.like.worldnews.worldbase.d.WorldView;

public interface FeedbackView extends WorldView {

}
