// Stand-in for Firebase Auth: a signed-in phone user. Its ID token is "firebase:" + the number,
// which the backend stand-in accepts as proof of that number.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * forceRefresh is ignored, and Firebase would give a signed JWT rather than this string.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("firebase:" + phoneNumber));
    }
}
