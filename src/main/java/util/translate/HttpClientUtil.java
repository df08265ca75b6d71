package util.translate;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClientUtil {

    /**
     * HTTP status of a GET of the url (blocking; call off the main thread), -1 when there is no
     * answer.
     */
    public static int requestRetCodeGet(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            return connection.getResponseCode();
        } catch (Exception e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
