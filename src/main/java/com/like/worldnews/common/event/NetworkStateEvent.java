package com.like.worldnews.common.event;

/**
 * 网络状态变化事件
 */
public class NetworkStateEvent {
}
