package com.like.worldnews.model.event;

/**
 * Posted on EventBus when the user asks to reload the page (MainActivity.Refresh).
 */
public class RefreshEvent {
}
