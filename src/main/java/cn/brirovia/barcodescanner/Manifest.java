package cn.brirovia.barcodescanner;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * The value is this package name followed by .permission.C2D_MESSAGE.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="cn.brirovia.barcodescanner.permission.C2D_MESSAGE";
    }
}
