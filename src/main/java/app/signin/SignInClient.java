package app.signin;

import callbacks.SignInCallback;

/** Used to invoke methods of the sign-in SDK. */
public interface SignInClient extends ApiClient {
    /**
     * Beyond ApiClient, the client only adds a callback setter and signOut.
     */
    void setCallback(SignInCallback callback);
    void signOut();
}
