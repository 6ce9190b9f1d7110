/*
 * Base of every backend call. Subclasses give the path and version, and may override the method,
 * body and authorization. send then opens one connection to the base URL, adds a basic
 * Authorization header for a basic-auth user, writes any JSON body and reads the whole answer as
 * text. The answer is returned whatever its status, and ApiClient judges it afterwards.
 */
package velrato.android.common.structure.data.api.request;

import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import velrato.android.common.AppPreferences;
import velrato.android.common.CommonApp;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.response.ApiResponse;
import velrato.android.common.structure.data.auth.AuthType;

/**
 * One call to the backend: a path relative to the API version, an HTTP method and an optional JSON body. It is
 * sent to the base URL setting, with the signed-in user's credentials as the stored auth type says.
 */
public abstract class ApiRequest {

    public enum ApiVersion {
        V0, V1;

        public String getPath() {
            // V1 gives "api/v1": the enum name in lower case after "api/".
            return "api/" + name().toLowerCase(Locale.ENGLISH);
        }
    }

    protected abstract String getUrl();

    protected abstract ApiVersion getVersion();

    protected String getMethod() {
        return "GET";
    }

    protected JSONObject getBody() {
        return null;
    }

    /** The Authorization header: the stored credentials of a user signed in with basic auth, else none. */
    protected String getAuthorization() {
        AppPreferences prefs = CommonApp.prefs;
        // A user signed in with Facebook or not signed in sends no Authorization header.
        if (!AuthType.AUTH_TYPE_BASIC_AUTH.toString().equals(prefs.getAuthType())) {
            return null;
        }
        return basicAuthorization(prefs.getEmail(), prefs.getString("profile.password"));
    }

    protected static String basicAuthorization(String username, String password) {
        byte[] credentials = (username + ":" + password).getBytes(StandardCharsets.UTF_8);
        // NO_WRAP keeps the encoded text on one line, as one header value needs.
        return "Basic " + Base64.encodeToString(credentials, Base64.NO_WRAP);
    }

    /** The full address of a path, e.g. "https://host/api/v1/qr_code". */
    public static String buildUrl(String path, ApiVersion version) {
        // For path "qr_code" and V1 this is base + "/api/v1/qr_code". It needs
        // VelratoAppBase.instance to be set.
        return VelratoAppBase.instance.getBaseUrl() + "/" + version.getPath() + "/" + path;
    }

    /** Sends the request and returns the answer, whatever its status. */
    public final ApiResponse send() throws IOException {
        // openConnection does not connect yet, so the method and headers below can still be set.
        HttpURLConnection connection = (HttpURLConnection) new URL(buildUrl(getUrl(), getVersion())).openConnection();
        try {
            connection.setRequestMethod(getMethod());
            String authorization = getAuthorization();
            if (authorization != null) {
                connection.setRequestProperty("Authorization", authorization);
            }
            JSONObject body = getBody();
            if (body != null) {
                // setDoOutput must come before getOutputStream, and writing the body sends the
                // request line and headers.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // getResponseCode finishes sending the request and waits for the status.
            int statusCode = connection.getResponseCode();
            // For 400 and above, the body is on the error stream, which can be null; that case
            // gives an empty body.
            InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new ApiResponse(statusCode, in == null ? "" : read(in));
        } finally {
            // Runs even when writing or reading throws, so the connection is released on every
            // path.
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        // Closes the given stream once it has been read to the end.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The text is decoded only after all bytes are collected, so a multi-byte character
            // split across two reads stays intact.
            return out.toString("UTF-8");
        }
    }
}
