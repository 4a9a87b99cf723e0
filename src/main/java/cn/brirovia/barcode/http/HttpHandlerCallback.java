package cn.brirovia.barcode.http;

/**
 * HttpHandler calls only serverResponse and serverResponseError, and it calls them on the thread
 * that created it.
 */
public interface HttpHandlerCallback{
    /**
     * statusCode is the HTTP status, or 123 when the request threw.
     */
    public void serverResponseError(int statusCode);
    public void serverResponse(byte[] bytes);
    public void onProgressUpdate(int progress);
}
