/*
 * Package-private holder of a deal's validity, login flag and start and end times, all fixed at
 * construction. isFlashDealValid and isValid return the same field, and FDConnectior.hideAddToCart
 * reads it through isFlashDealValid.
 */
package com.renlario.flashdeal;

class FDSchema {

    private String startTime ;
    private String endTime;
    private boolean isValid;
    private boolean isLoggedIn;

    public FDSchema(boolean isValid, boolean isLoggedIn, String startTime,String endTime){
        this.isValid = isValid;
        this.isLoggedIn = isLoggedIn;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    public boolean isFlashDealValid() {
        return isValid;
    }

    public boolean isValid() {
        return isValid;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
