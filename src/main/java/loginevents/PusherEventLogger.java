package loginevents;

import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;

import io.sentry.android.core.SentryLogcatAdapter;

public final /* synthetic */ class PusherEventLogger implements SubscriptionEventListener {
    // Selects the subscription this listener belongs to; every subscription logs the same way.
    public final int index;

    public PusherEventLogger(int index) {
        this.index = index;
    }

    @Override // com.pusher.client.channel.SubscriptionEventListener
    public final void onEvent(PusherEvent pusherEvent) {
        // Every event is logged at error level with the tag "onEvent", whatever the index.
        SentryLogcatAdapter.e("onEvent", pusherEvent.toString());
    }
}
