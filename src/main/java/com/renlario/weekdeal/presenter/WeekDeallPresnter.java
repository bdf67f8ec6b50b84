package com.renlario.weekdeal.presenter;

/**
 * Presenter contract: start loading week deals, and release the view when destroyed.
 */
public interface WeekDeallPresnter {
   void loadWeekOffDealData();

   void onDestroy();
}
