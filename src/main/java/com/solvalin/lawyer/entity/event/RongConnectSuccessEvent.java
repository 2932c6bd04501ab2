package com.solvalin.lawyer.entity.event;

/**
 * EventBus event: the IM connection succeeded.
 */
public class RongConnectSuccessEvent {
}
