// Stand-in for the smart router's route error (com.bytedance.router.listener.error.RouteException; outside code, no
// registry serves it).
package com.bytedance.router.listener.error;

public class RouteException extends RuntimeException {
    public RouteException(Throwable cause) {
        super(cause);
    }
}
