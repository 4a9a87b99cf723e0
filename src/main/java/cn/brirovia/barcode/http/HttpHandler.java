package cn.brirovia.barcode.http;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs each request on a new thread and posts every callback through mHandler. new Handler() binds
 * to the looper of the constructing thread, so build this on a looper thread, usually the main
 * one.
 */
public class HttpHandler {

    private Handler mHandler = new Handler();

    /**
     * Both arguments must be non-null. params is written as the request body.
     */
    public void post(String path, String params, HttpHandlerCallback callback) {
        if (path == null || params == null) {
            throw new IllegalArgumentException("path or params is null!");
        }
        startTask(path, callback, params);
    }

    /**
     * Passes null params, so no request body is written.
     */
    public void get(String path, HttpHandlerCallback callback) {
        if (path == null) {
            throw new IllegalArgumentException("path is null!");
        }
        startTask(path, callback, null);
    }

    public void getPuzzleBoxImage(String imagePath, HttpHandlerCallback callback) {
        if (imagePath == null) {
            throw new IllegalArgumentException("Image path is null!");
        }

        HttpHandlerRunnable httpHandlerRunnable = new HttpHandlerRunnable(true, true, imagePath, null, callback);
        new Thread(httpHandlerRunnable).start();
    }

    private void startTask(String path, HttpHandlerCallback callback, String param) {
        startTask(path, callback, param, false);
    }

    private void startTask(String path, HttpHandlerCallback callback, String param, boolean useImageCache) {
        HttpHandlerRunnable httpHandlerRunnable = new HttpHandlerRunnable(useImageCache, path, param, callback);
        new Thread(httpHandlerRunnable).start();
    }

    /**
     * One instance serves one request and is run once. bytes stays null until this same instance
     * finishes a download.
     */
    class HttpHandlerRunnable implements Runnable {
        private boolean mUseImageCache = false;
        private boolean isImage = false;
        private String mPath;
        private String mParam;
        private HttpHandlerCallback mCallback;
        private byte[] bytes;

        HttpHandlerRunnable(boolean useImageCache, boolean isImage, String path, String param, HttpHandlerCallback callback) {
            mUseImageCache = useImageCache;
            this.isImage = isImage;
            mPath = path;
            mParam = param;
            mCallback = callback;
        }

        HttpHandlerRunnable(boolean useImageCache, String path, String param, HttpHandlerCallback callback) {
            this(useImageCache, false, path, param, callback);
        }

        @Override
        public void run() {
            // Answers from bytes kept by an earlier run of this same instance, without connecting
            // again.
            if (mUseImageCache && bytes != null ) {
                if (mCallback != null) {
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run() {
                            mCallback.serverResponse(bytes);
                        }
                    });
                }
                return;
            }

            URL url = null;
            HttpURLConnection httpUrlConnection = null;
            PrintWriter out = null;
            ByteArrayOutputStream byteOutputStream = null;
            InputStream is = null;
            try {
                url = new URL(mPath);
                httpUrlConnection = (HttpURLConnection) url.openConnection();
                // A request without a body is a GET; one with a body is a POST with output enabled.
                if(mParam==null){
                    httpUrlConnection.setRequestMethod("GET");
                    // The connect timeout is 5000 ms.
                    httpUrlConnection.setConnectTimeout(5000);
                    httpUrlConnection.setRequestProperty("Accept","*/*");
                }else{
                    httpUrlConnection.setRequestMethod("POST");
                    httpUrlConnection.setConnectTimeout(5000);
                    httpUrlConnection.setDoOutput(true);
                    httpUrlConnection.setDoInput(true);
                    httpUrlConnection.setRequestProperty("Accept","*/*");
                }
                // Case-insensitive check: "A.JPG" also counts as an image path.
                if (isImage || mPath.toLowerCase().endsWith(".jpg") || mPath.toLowerCase().endsWith(".png") || mPath.toLowerCase().endsWith(".gif") || mPath.toLowerCase().endsWith(".jpeg"))
                    httpUrlConnection.setRequestProperty("Content-Type","image/*");
                else
                    httpUrlConnection.setRequestProperty("Content-Type","text/html");

                httpUrlConnection.setRequestProperty("Connection","Keep-Alive");// 维持长连接
                // The body must be written before getResponseCode, because that call sends the
                // request. Opening the output stream afterwards throws.
                if(mParam!=null){
                    out = new PrintWriter(httpUrlConnection.getOutputStream());
                    out.print(mParam);
                    out.flush();
                }
                // Any status other than 200, including other 2xx codes such as 204, is reported as
                // an error and its body is never read.
                int code = httpUrlConnection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    if (mCallback != null) {
                        mHandler.post(new Runnable()
                        {
                            @Override
                            public void run() {
                                mCallback.serverResponseError(code);
                            }
                        });
                    }
                    return;
                }

                byteOutputStream = new ByteArrayOutputStream();
                is = httpUrlConnection.getInputStream();
                // Reads in chunks of 1024 bytes until end of stream, keeping the whole body in
                // memory.
                byte[] data = new byte[1024];
                int len = 0;
                while ((len = is.read(data)) != -1) {
                    byteOutputStream.write(data, 0, len);
                }
                bytes = byteOutputStream.toByteArray();

                if (mUseImageCache) {

                }
                // toByteArray never returns null, so an empty body still reaches serverResponse as
                // an empty array.
                if (bytes != null && mCallback != null) {
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run() {
                            mCallback.serverResponse(bytes);
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception, such as a malformed URL, a timeout or an I/O failure, is reported
                // as code 123 rather than an HTTP status.
                if (mCallback != null) {
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run() {
                            mCallback.serverResponseError(123);
                        }
                    });
                }
            } finally {
                // The finally block also runs after the early return on a non-200 status, so
                // streams and the connection are released on every path.
                if(out!=null){
                    out.close();
                }
                if(byteOutputStream!=null){
                    try {
                        byteOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(is!=null){
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(httpUrlConnection!=null){
                    httpUrlConnection.disconnect();
                }
            }
        }
    }

}
