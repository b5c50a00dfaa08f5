/*
 * Builds a multipart/form-data body by hand and streams it over HttpURLConnection from a new
 * thread on each call. uploadFile checks the file on the caller's thread. upload then writes a
 * head of text fields and the file part header, the file in 8 KB chunks, and a closing boundary,
 * reporting to the listener captured when the call was made. The shared instance holds one
 * listener, so setOnUploadProcessListener must run before uploadFile, and a later set does not
 * reach an upload already started. Except for the missing-file case, callbacks arrive on the
 * worker thread.
 */
package com.rennevel.sdk.clients;

import android.content.Context;

import com.rennevel.sdk.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Sends one file and some text fields as a multipart/form-data POST on a worker thread. The
 * listener hears initUpload, onUploadProcess (bytes of the file sent so far) and onUploadDone:
 * code 1 with the response body on HTTP 200, otherwise another code and a reason.
 */
public class UploadUtil {
    private static final String TAG = "UploadUtil";
    /**
     * CRLF and "--" are the delimiters multipart framing puts around each boundary.
     */
    private static final String LINE_END = "\r\n", PREFIX = "--";
    /**
     * Result codes for onUploadDone; only 1 means success.
     */
    private static final int UPLOAD_SUCCESS_CODE = 1,
            UPLOAD_FILE_NOT_EXISTS_CODE = 2,
            UPLOAD_SERVER_ERROR_CODE = 3;
    /**
     * In milliseconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 15 * 1000;

    private static UploadUtil mSelf;

    private OnUploadProcessListener onUploadProcessListener;

    /**
     * context is not used; every caller shares the one lazily made instance.
     */
    public static synchronized UploadUtil getInstance(Context context) {
        if (mSelf == null) {
            mSelf = new UploadUtil();
        }
        return mSelf;
    }

    private UploadUtil() {
    }

    public void setOnUploadProcessListener(OnUploadProcessListener listener) {
        onUploadProcessListener = listener;
    }

    public void uploadFile(final File file, final String fileKey, final String requestUrl,
                           final Map<String, String> params) {
        final OnUploadProcessListener listener = onUploadProcessListener;
        // A missing file is reported synchronously on the calling thread, and no worker thread
        // starts.
        if (file == null || !file.exists()) {
            listener.onUploadDone(UPLOAD_FILE_NOT_EXISTS_CODE, "file not exists");
            return;
        }
        new Thread() {
            @Override
            public void run() {
                upload(file, fileKey, requestUrl, params, listener);
            }
        }.start();
    }

    private void upload(File file, String fileKey, String requestUrl, Map<String, String> params,
                        OnUploadProcessListener listener) {
        // A random UUID as the boundary makes a clash with field values or file bytes unlikely.
        String boundary = UUID.randomUUID().toString();
        try {
            StringBuilder head = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    head.append(PREFIX).append(boundary).append(LINE_END)
                            .append("Content-Disposition: form-data; name=\"").append(param.getKey())
                            .append("\"").append(LINE_END).append(LINE_END)
                            .append(param.getValue()).append(LINE_END);
                }
            }
            head.append(PREFIX).append(boundary).append(LINE_END)
                    .append("Content-Disposition: form-data; name=\"").append(fileKey)
                    .append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END)
                    .append("Content-Type: application/octet-stream").append(LINE_END).append(LINE_END);
            // Head and tail are encoded up front so their byte lengths can be added to the file
            // length for fixed-length streaming.
            byte[] headBytes = head.toString().getBytes("UTF-8");
            // CRLF ends the file part, then comes "--boundary--" and CRLF; with a 36-character
            // UUID this is 2+2+36+2+2 = 44 bytes.
            byte[] tailBytes = (LINE_END + PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8");

            HttpURLConnection conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // The declared length must equal the bytes written exactly; for example, a 100-byte
            // head, a 5000-byte file and a 44-byte tail declare 5144. If the file changes size
            // before it is read, the write fails and lands in the outer catch.
            conn.setFixedLengthStreamingMode(headBytes.length + file.length() + tailBytes.length);

            try {
                // The file size is cast to int; the progress values that follow count up toward
                // it.
                listener.initUpload((int) file.length());
                OutputStream out = conn.getOutputStream();
                out.write(headBytes);
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int sent = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sent += len;
                        // sent is cumulative, so each call reports the running total of file
                        // bytes, not the chunk size; head and tail bytes are not counted.
                        listener.onUploadProcess(sent);
                    }
                } finally {
                    in.close();
                }
                out.write(tailBytes);
                out.flush();
                out.close();

                // Reading the response code completes the request and waits for the reply, bounded
                // by the read timeout.
                int code = conn.getResponseCode();
                Logger.debug(TAG, "response code = " + code);
                if (code == HttpURLConnection.HTTP_OK) {
                    // Only HTTP 200 counts as success; any other status, including other 2xx
                    // codes, gives code 3.
                    listener.onUploadDone(UPLOAD_SUCCESS_CODE, read(conn.getInputStream()));
                } else {
                    listener.onUploadDone(UPLOAD_SERVER_ERROR_CODE, "upload failed, code = " + code);
                }
            } finally {
                // Runs on every path once the connection is open, including exceptions thrown
                // while writing.
                conn.disconnect();
            }
        } catch (Exception e) {
            // Any exception, from URL parsing through I/O and including one thrown by a listener
            // callback, ends here as code 3 with its message.
            e.printStackTrace();
            listener.onUploadDone(UPLOAD_SERVER_ERROR_CODE, "upload failed: " + e.getMessage());
        }
    }

    /**
     * Drains the stream to its end and decodes it as UTF-8, so the whole response body is held in
     * memory.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    public interface OnUploadProcessListener {
        /**
         * code 1: done, message is the response body; other codes: failed.
         */
        void onUploadDone(int responseCode, String message);

        void onUploadProcess(int uploadSize);

        void initUpload(int fileSize);
    }
}
