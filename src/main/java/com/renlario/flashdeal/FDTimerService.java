/*
 * Android Service that runs a countdown and broadcasts it. Each start reads waitTimer in seconds
 * and counts down in one-second ticks. Every tick sends the remaining time as mm:ss in the
 * countdown extra of a COUNTDOWN_BR broadcast, and the end sends a finished extra. The same Intent
 * bi is reused for every broadcast.
 */
package com.renlario.flashdeal;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

public class FDTimerService extends Service {
    Intent bi = new Intent(COUNTDOWN_BR);
    CountDownTimer cdt = null;

   @Override
   public void onCreate() {
      super.onCreate();
   }

   @Override
   public void onDestroy() {
      cdt.cancel();
      super.onDestroy();

   }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private int mWaitingTime;
    public static final String COUNTDOWN_BR = "your_package_name.countdown_br";
    private static final String TAG = "BroadcastService";

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {

       mWaitingTime = intent.getIntExtra("waitTimer",0);
       // Converts seconds to milliseconds: waitTimer 90 gives 90000, and a missing extra gives 0,
       // so the timer finishes almost at once.
       mWaitingTime = mWaitingTime*1000;
      // Each start cancels the previous timer before replacing cdt, so one countdown runs.
      if (cdt != null) {
          cdt.cancel();
      }
      cdt = new CountDownTimer(mWaitingTime, 1000) {
         @Override
         public void onTick(long millisUntilFinished) {
            // For example, 89500 ms left gives 89 s, which is 1 minute and 29 seconds, shown as
            // 01:29.
            long time_in_sec = millisUntilFinished /1000;
            long minutes = time_in_sec /60;
            long seconds = time_in_sec % 60;
             String countTime = "" + checkDigit(minutes) + ":" + checkDigit(seconds);
             bi.putExtra("countdown", countTime);
             sendBroadcast(bi);
         }

         @Override
         public void onFinish() {
            // bi still carries the last countdown extra, so receivers get both extras together.
            bi.putExtra("finished", "finished");
            sendBroadcast(bi);
         }
      };
      cdt.start();
        // If the system kills the service, it is not restarted and the countdown is lost.
        return START_NOT_STICKY;
   }

    private String checkDigit(long number) {
        // Pads 0 to 9 with a leading zero: 5 becomes 05 and 12 stays 12.
        return number <= 9 ? "0" + number : String.valueOf(number);
    }
}
