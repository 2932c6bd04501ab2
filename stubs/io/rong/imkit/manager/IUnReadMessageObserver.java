// Stand-in for RongCloud IMKit's IUnReadMessageObserver (the IM SDK is served by no registry):
// told the total unread count of the conversation types it watches.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
