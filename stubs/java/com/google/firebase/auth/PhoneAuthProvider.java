// Stand-in for Firebase Auth: "sends" the SMS code [smsCode] (a test may set it) to the number and
// reports onCodeSent on the main thread; no SMS leaves the machine. A number without "+" is
// rejected through onVerificationFailed.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;

public class PhoneAuthProvider {
    /** The code every "SMS" carries. */
    public static String smsCode = "123456";
    /** verification id -> [phone number, code sent]. */
    private static final Map<String, String[]> sent = new HashMap<>();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only a leading "+" is checked here, where Firebase validates the number itself.
            if (options.phoneNumber == null || !options.phoneNumber.startsWith("+")) {
                options.callbacks.onVerificationFailed(new FirebaseException("Invalid phone number"));
                return;
            }
            String id = "verification-" + (sent.size() + 1);
            sent.put(id, new String[]{options.phoneNumber, smsCode});
            // onVerificationCompleted is never called here, unlike Firebase, which can call it on
            // instant verification or auto-retrieval.
            options.callbacks.onCodeSent(id, new ForceResendingToken());
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /** The number the credential proves, or null when its code is not the one sent. */
    static String phoneFor(PhoneAuthCredential credential) {
        String[] s = sent.get(credential.verificationId);
        return s != null && s[1].equals(credential.getSmsCode()) ? s[0] : null;
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
