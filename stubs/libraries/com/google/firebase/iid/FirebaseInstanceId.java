// A stand-in for Firebase's instance id service, for running the app here: the instance id comes
// back as a token made once per install (process) and kept until deleteInstanceId.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * The task completes on the main looper with the current token.
     */
    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (token == null) {
            token = "stand-in-" + UUID.randomUUID().toString();
        }
        Task<InstanceIdResult> task = new Task<>();
        task.setResult(new InstanceIdResult(token));
        return task;
    }

    /**
     * Drops the current token, so the next getInstanceId issues a new one.
     */
    public synchronized void deleteInstanceId() throws IOException {
        token = null;
    }
}
