package cn.velsavo.util.constants;

public class UrlConstants {
    /**
     * The backend's address, ending with "/". The system property velsavo.baseUrl points a run at
     * another server.
     */
    public static String BaseUrl = System.getProperty("velsavo.baseUrl", "https://api.sample.example/");
    /** Seconds. */
    public static final long DEFAULT_TIMEOUT = 20;
}
