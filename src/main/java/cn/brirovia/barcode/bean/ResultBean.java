package cn.brirovia.barcode.bean;

import com.google.zxing.Result;

/**
 * Holds a single scan result in a static field shared across the process; each call to setResult
 * replaces the previous one.
 */
public class ResultBean {
    private  static Result result;
    public static void setResult(Result result1) {
        result = result1;
    }
    public static Result getResult() {
        return result;
    }

}
