// Stand-in for the vision SDK's Barcode: rawValue is the value, contactInfo the person (name.first,
// name.last), phones and e-mail addresses; phone and email hold a plain phone or e-mail code's own.
package com.google.android.gms.vision.barcode;

import android.graphics.Rect;

public class Barcode {
    public static final int CODE_128 = 1;
    public static final int CODE_39 = 2;
    public static final int CODE_93 = 4;
    public static final int CODABAR = 8;
    public static final int DATA_MATRIX = 16;
    public static final int EAN_13 = 32;
    public static final int EAN_8 = 64;
    public static final int ITF = 128;
    public static final int QR_CODE = 256;
    public static final int UPC_A = 512;
    public static final int UPC_E = 1024;
    public static final int PDF417 = 2048;
    public static final int AZTEC = 4096;

    public static final int CONTACT_INFO = 1;
    public static final int EMAIL = 2;
    public static final int ISBN = 3;
    public static final int PHONE = 4;
    public static final int PRODUCT = 5;
    public static final int SMS = 6;
    public static final int TEXT = 7;
    public static final int URL = 8;
    public static final int WIFI = 9;
    public static final int GEO = 10;
    public static final int CALENDAR_EVENT = 11;

    /**
     * The SDK's Barcode also has displayValue, url, wifi and other fields that this class does not
     * have.
     */
    public String rawValue;
    public int format;
    public int valueFormat;
    public ContactInfo contactInfo;
    public Phone phone;
    public Email email;
    Rect boundingBox;

    /**
     * Returns the box the detector stored, where the SDK derives it from cornerPoints, a field
     * this class does not have.
     */
    public Rect getBoundingBox() {
        return boundingBox;
    }

    public static class ContactInfo {
        public PersonName name;
        public Phone[] phones;
        public Email[] emails;
    }

    public static class PersonName {
        public String first;
        public String last;
    }

    public static class Phone {
        public String number;
    }

    public static class Email {
        public String address;
    }
}
