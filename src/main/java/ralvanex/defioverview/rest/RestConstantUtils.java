package ralvanex.defioverview.rest;

/**
 * Timeouts in seconds shared by every REST client, and the address of the app's own server.
 */
public class RestConstantUtils {

    public static final long CONNECTION_TIMEOUT = 30;
    public static final long READ_TIMEOUT = 30;
    public static final long WRITE_TIMEOUT = 30;

    /**
     * Base URL of the own server, ending with "/". The system property "defioverview.ownServer"
     * replaces the default.
     */
    public static final String OWN_SERVER_URL = System.getProperty("defioverview.ownServer", "http://203.0.113.10:3000/");

    private RestConstantUtils() {
    }
}
