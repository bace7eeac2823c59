// Part of the media-upload stand-ins (Cloudinary, S3) under Robolectric, the app's host here: they
// put the file into the backend stand-in's media store, which serves it back at the URL it answers.
package stubs.host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class BackendMediaStore {

    private BackendMediaStore() {
    }

    /** Sends the file to the stand-in (backend.url) and returns the URL that serves it. */
    static String upload(File file) throws IOException {
        String base = System.getProperty("backend.url", "http://127.0.0.1:8080/");
        URL url = new URL(base + "media?name=" + URLEncoder.encode(file.getName(), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            Files.copy(file.toPath(), out);
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("media upload refused: " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }
}
