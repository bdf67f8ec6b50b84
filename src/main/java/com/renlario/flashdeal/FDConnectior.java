package com.renlario.flashdeal;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.net.URISyntaxException;

/**
 * Lazily created process-wide holder of a single socket; getInstance is not synchronized, so the
 * first call has to happen on one thread.
 */
public class FDConnectior {
    private Socket mSocket;
    private static FDConnectior fdConnectior;
    private FDConnectior(){

    }

    public static FDConnectior getInstance(){
        if (fdConnectior == null){
            fdConnectior = new FDConnectior();
        }
        return fdConnectior;
    }

    /**
     * Throws NullPointerException if fdSchema is null.
     */
    public boolean isFlashDealValid(FDSchema fdSchema) {
        return fdSchema.isFlashDealValid();
    }


    /**
     * This method returns boolean
     * true if add to cart can actionable
     * otherwise false.
     *
     * @param fdResponse - It takes fdResponse as corresponding deal response.
     * @return - returns boolean value.
     */
    public boolean canBuy(FDResponse fdResponse) {
        // Throws if the response carries no message object.
        return fdResponse.getMessage().canBuy();
    }

    /**
     * This method return boolean
     * true if the add to cart button needs to be hidden
     * otherwise false
     *
     * @param fdSchema - It takes fdSchema as corresponding deal response.
     * @return - returns boolean value.
     */
    public boolean hideAddToCart(FDSchema fdSchema) {
        // Returns the same flag as isFlashDealValid, so a valid deal hides the add to cart button.
        return isFlashDealValid(fdSchema);
    }


    /**
     * This method returns socket object which needs to call fd server
     *
     * @return - returns mSocket object .
     */
    public Socket connectToFDServer() throws URISyntaxException {
        // The socket is created once and reused; later calls return the same instance, connected
        // or not.
        if (mSocket == null){
            // Creating the socket does not connect it; connect() must be called separately.
            mSocket = IO.socket(System.getProperty("renlario.flashdeal.url", "https://flashdeal-socket.example"));
            return mSocket;
        }
        return mSocket;

    }

    /**
     * Throws when called before connectToFDServer has created the socket.
     */
    private void connect(){
        if (mSocket!= null)
            mSocket.connect();
        else throw new NullPointerException();
    }

    public void disconnect(){
        if (mSocket!= null)
            mSocket.disconnect();
        else throw new NullPointerException();
    }
}
