// Stand-in for Firebase Auth: a wrong or expired code.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    /**
     * The code argument is dropped here, unlike Firebase, which keeps it for getErrorCode().
     */
    public FirebaseAuthInvalidCredentialsException(String code, String message) {
        super(message);
    }
}
