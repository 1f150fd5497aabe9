package cn.velsavo.internet;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Turns a failed request into the code and the message the screens show.
 */
public class RxExceptionUtil {
    /** Code of a failure that never reached the server's answer. */
    public static final int NETWORK_ERROR = -1;

    /**
     * An answer whose code is not BaseResponse.SUCCESS.
     */
    public static class ApiException extends RuntimeException {
        private final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static int exceptionCode(Throwable e) {
        return e instanceof ApiException ? ((ApiException) e).code : NETWORK_ERROR;
    }

    public static String exceptionMessage(Throwable e) {
        if (e instanceof ApiException) {
            return e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        return "未知错误";
    }
}
