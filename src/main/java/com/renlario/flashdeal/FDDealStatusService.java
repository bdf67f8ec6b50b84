package com.renlario.flashdeal;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * Times the flash-deal status polls of the product page: a set time after each start it broadcasts
 * "finished" on COUNTDOWN_DEAL_STATUS, and the page's receiver then emits "DealStatus" on its
 * socket session. The page restarts this service after each reply, so polling goes on for as long
 * as the deal is being watched; stopping the service drops the pending poll.
 */
public class FDDealStatusService extends Service {

    public static final String COUNTDOWN_DEAL_STATUS = "your_package_name.countdown_DEAL_STATUS";
    /**
     * Time between one deal-status reply and the next poll.
     */
    private static final long POLL_INTERVAL_MS = 10000;

    private Handler handler = new Handler();

    private Runnable poll = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(COUNTDOWN_DEAL_STATUS);
            intent.putExtra("finished", "finished");
            sendBroadcast(intent);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start before the poll replaces it, so one poll is pending at a time.
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, POLL_INTERVAL_MS);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
