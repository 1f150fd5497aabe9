package cn.velsavo.internet;

/**
 * The envelope of every answer: code (SUCCESS or an error such as 1002), msg and data.
 */
public class BaseResponse<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
