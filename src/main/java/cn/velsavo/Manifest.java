package cn.velsavo;

/**
 * Permission names for this application; each is prefixed with the application id "cn.velsavo" so
 * it cannot collide with another app's permission.
 */
public final class Manifest {

    public static final class permission {

        public static final java.lang.String C2D_MESSAGE = "cn.velsavo.permission.C2D_MESSAGE";

        public static final java.lang.String MESSAGE = "cn.velsavo.push.permission.MESSAGE";

        public static final java.lang.String MIPUSH_RECEIVE = "cn.velsavo.permission.MIPUSH_RECEIVE";

        public static final java.lang.String PROCESS_PUSH_MSG = "cn.velsavo.permission.PROCESS_PUSH_MSG";

        public static final java.lang.String PUSH_PROVIDER = "cn.velsavo.permission.PUSH_PROVIDER";

        public static final java.lang.String PUSH_WRITE_PROVIDER = "cn.velsavo.permission.PUSH_WRITE_PROVIDER";
    }
}
