package com.allavio.network.websocket.response;

/**
 * A message that could not be sent, and why.
 */
public class ErrorResponse {
    private String requestData;
    private Throwable cause;

    public ErrorResponse(String requestData, Throwable cause) {
        this.requestData = requestData;
        this.cause = cause;
    }

    /**
     * Lets go of the message and the cause.
     */
    public void release() {
        requestData = null;
        cause = null;
    }

    @Override
    public String toString() {
        return "ErrorResponse{requestData=" + requestData + ", cause=" + cause + "}";
    }
}
