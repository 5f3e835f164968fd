package zzr.com.common.http.exception;

import java.io.IOException;

/**
 * Thrown inside an interceptor when there is no network; OkHttp passes an IOException on to the
 * caller's onError.
 */
public class NetworkException extends IOException {

    /**
     * Being an IOException lets an interceptor throw it; ErrorMessages then shows its message.
     */
    public NetworkException(String message) {
        super(message);
    }
}
