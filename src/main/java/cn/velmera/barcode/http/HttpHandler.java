/*
 * Runs HTTP GET and POST requests on a new thread per call and delivers the response body or an
 * error code back through an HttpHandlerCallback. The public entry points check their arguments
 * and hand off to HttpHandlerRunnable. The runnable opens the connection, uses GET when there are
 * no params and POST otherwise, reads the whole body into memory on HTTP 200, and posts the result
 * through a Handler. That Handler is created with the HttpHandler instance, so callbacks run on
 * the Looper thread that built it, and the instance must be built on a thread that has a Looper,
 * such as the UI thread.
 */
package cn.velmera.barcode.http;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class HttpHandler {

	/**
	 * Bound to the constructing thread's Looper; every callback in run is posted through it, so
	 * listeners are not called on the network thread.
	 */
	private Handler mHandler = new Handler();

	 /**
	  * A null path or params throws before any thread starts; a non-null params string is what
	  * makes the runnable send a POST with params as the body.
	  */
	 public void post(final String path,final String params, final HttpHandlerCallback callback)
	    	throws IllegalArgumentException{
	    	
	        if (path == null || params == null) {
	            throw new IllegalArgumentException("path or params is null!");
	        }
	        startTask(path, callback,params);
	    }
	 /**
	  * Passing null params to the runnable is what selects GET.
	  */
	 public void get(final String path, final HttpHandlerCallback callback)
	    	throws IllegalArgumentException{
	    	
	        if (path == null) {
	            throw new IllegalArgumentException("path is null!");
	        }
	        startTask(path, callback,null);
	    }
	 
	 /**
	  * Builds the runnable directly with isImage set, so the request gets an image Content-Type
	  * whatever the path's extension, and with useImageCache set.
	  */
	 public void getPuzzleBoxImage(final String imagePath, final HttpHandlerCallback callback)
	    	throws IllegalArgumentException{
	    	
	        if (imagePath == null) {
	            throw new IllegalArgumentException("Image path is null!");
	        }
	        
	        HttpHandlerRunnable task = new HttpHandlerRunnable(true, true, imagePath,null,callback);
	        new Thread(task).start();
	    }
	 
	/**
	 * Overload that passes useImageCache false; post and get both go through it.
	 */
	private void startTask(final String path,
			final HttpHandlerCallback callback,String param) {
		startTask(path,callback,param,false);
		
	}

	/**
	 * Starts one plain thread per request, with no pool or limit on how many run at once.
	 */
	private void startTask(final String path,final HttpHandlerCallback callback,String param, boolean useImageCache) {
		HttpHandlerRunnable task = new HttpHandlerRunnable(useImageCache, path,param, callback);
        new Thread(task).start();
    
	}
	
	/**
	 * Holds one request's settings and, after a successful read, its body in bytes; run does the
	 * network work on the background thread and hands results to mHandler.
	 */
	class HttpHandlerRunnable implements Runnable{
		
		private boolean mUseImageCache = false;
		private boolean isImage = false;
		private String mPath;
		private HttpHandlerCallback mCallback;
		private String mParam;
		/**
		 * Assigned only on HTTP 200; it being non-null is what triggers the success callback at
		 * the end of run.
		 */
		private byte[] bytes;

		HttpHandlerRunnable(boolean useImageCache, boolean isImage, String urlPath, String param, HttpHandlerCallback callback){
			mUseImageCache = useImageCache;
			this.isImage = isImage;
			mPath = urlPath;
			mParam=param;
			mCallback = callback;
		}
       
		/**
		 * isImage defaults to false here, so Content-Type then depends only on the URL's
		 * extension.
		 */
		HttpHandlerRunnable(boolean useImageCache,  String urlPath,String param, HttpHandlerCallback callback){
			this(useImageCache,false,urlPath,param,callback);
		}

		@Override
		public void run() {
			
			
	        if (mUseImageCache && bytes != null) {
	            if (mCallback != null) {
	                mHandler.post(new Runnable() {
	                    @Override
	                    public void run() {
	                        mCallback.serverResponse(bytes);
	                    }
	                });
	            }
	        } else {   	
	            URL url = null;
	            URLConnection conn = null;
	            InputStream in = null;
	    		PrintWriter out = null;
	    		
	            ByteArrayOutputStream outputStream = null;
	            // Read buffer: the body is copied in chunks of at most 1024 bytes, so a 2500-byte
	            // body needs at least three reads.
	            byte[] b = new byte[1024];
	            ByteArrayOutputStream outputBitmapStream = null; 
	            try {
	                // A malformed URL, or a non-HTTP scheme that fails the HttpURLConnection cast
	                // below, is caught by the generic handler and reported as error code 123.
	                url = new URL(mPath);
	                conn = url.openConnection();
	                // Null params means GET; anything else is sent as a POST body, which needs
	                // setDoOutput(true) before getOutputStream is called.
	                if(mParam==null){
	                	HttpURLConnection huc= ( HttpURLConnection ) conn;
	                	huc.setRequestMethod("GET"); // 设置请求方式 	                  
		                huc.setConnectTimeout(5000); //设置连接超时时间    
		                conn.setRequestProperty("Accept", "*/*");
	                }else{
	                	HttpURLConnection huc= ( HttpURLConnection ) conn;
	                	huc.setRequestMethod("POST"); // 设置请求方式 	                  
		                huc.setConnectTimeout(5000); //设置连接超时时间    
		                huc.setDoOutput(true); //打开输出流 ，以便向外输出参数 	                  
		                huc.setDoInput(true); //打开输入流，以便从服务器获取数据 	
		                conn.setRequestProperty("Accept", "*/*");
	                }

	                if(isImage||(
	                		mPath.toLowerCase().endsWith(".jpg")
	                		||mPath.toLowerCase().endsWith(".png")
	                		||mPath.toLowerCase().endsWith(".gif")
	                		||mPath.toLowerCase().endsWith(".jpeg")
	                		)){
	                	 conn.setRequestProperty("Content-Type", "image/*");
	                }else{
	                	 conn.setRequestProperty("Content-Type", "text/html");
	                }
	                 
	                 conn.setRequestProperty("Connection", "Keep-Alive");
	                // The body has to be written before getResponseCode, which sends the request
	                // and waits for the reply.
	                if(mParam!=null){
	            		out = new PrintWriter(conn.getOutputStream()); 	                     
	            		out.print(mParam);
	 	            	out.flush();
	                }
	                
 					
					final int responseCode;
					// Only status 200 counts as success. Any other status, including other 2xx
					// codes, goes to serverResponseError with that status and leaves bytes null.
					if ((responseCode = ((HttpURLConnection) conn).getResponseCode()) == HttpURLConnection.HTTP_OK) {
						outputBitmapStream = new ByteArrayOutputStream();
						// Aliased so the finally block closes the buffer through one variable.
						outputStream = outputBitmapStream;
						int count;
						in = conn.getInputStream();
						while((count = in.read(b))!=-1){
							outputBitmapStream.write(b, 0, count);
						}
						bytes = outputBitmapStream.toByteArray();			
					} else if (mCallback != null) {
						mHandler.post(new Runnable() {
													
							@Override
							public void run() {
								mCallback.serverResponseError(responseCode);
								
							}
						});
						
						
					}
	               
	            } catch (Exception e) {
	            	// Any exception in the request, including a timeout from the 5000 ms connect
	            	// limit, reports the fixed code 123 instead of an HTTP status.
	            	if (mCallback != null) {
	            		mHandler.post(new Runnable() {
	            		
	            			@Override
	            			public void run() {
	            				mCallback.serverResponseError(123);
	            			}
	            		});
	            	}
	            	
	            } finally {
	               // Cleanup runs on every path; close failures are printed and swallowed, so the
	               // later steps, including disconnect, still run.
	               if(out != null){ 	                     
	                out.close();                     
	                } 
	                if (outputStream != null) {
	                    try {
	                    	outputStream.close();
	                    } catch (IOException e) {
	                        e.printStackTrace();
	                    }
	                }
	                if (in != null) {
	                    try {
	                        in.close();
	                    } catch (IOException e) {
	                        e.printStackTrace();
	                    }
	                }
	                if (conn != null) {
	                    ((HttpURLConnection) conn).disconnect();
	                }
	            }
            }
	        
	        if (mUseImageCache) {
	        }

	        // The success callback is posted only after cleanup, so the listener gets the complete
	        // body after the connection is closed.
	        if (bytes != null && mCallback != null) {
	            mHandler.post(new Runnable() {
	                @Override
	                public void run() {
	                    mCallback.serverResponse(bytes);
	                }
	            });
	        }
	
	
		
	}
	}


}
