package com.melvelio.monkey.http.exception;

/**
 * A failed request as a code and a message for the user: an HTTP status, or one of the codes below
 * for failures that never reached the server or could not be read.
 */
public class ApiException extends Exception {
    public static final int UNKNOWN = 10000;
    public static final int PARSE_ERROR = 10001;
    public static final int NETWORK_ERROR = 10002;
    public static final int TIMEOUT_ERROR = 10003;

    private final int code;
    private final String errorMessage;

    public ApiException(Throwable cause, int code, String errorMessage) {
        super(errorMessage, cause);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Whether the failure lies with the server (an HTTP 5xx status or an unreadable answer) rather
     * than with the connection.
     */
    public static boolean isServerErrorCode(int code) {
        return (code >= 500 && code < 600) || code == PARSE_ERROR;
    }
}
