/*
 * Receives HttpHandler results: the response body, or an error code.
 */
package cn.velmera.barcode.http;

public interface HttpHandlerCallback {
	void serverResponse(byte[] data);
	
	void serverResponseError(int errorcode);
	
	void onProgressUpdate(int progress);
}
