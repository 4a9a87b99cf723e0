// Stand-in for the vision SDK's BarcodeDetector: decodes every barcode of a frame with zxing core and
// gives each distinct value a lasting id.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class BarcodeDetector extends Detector<Barcode> {
    private static final Map<BarcodeFormat, Integer> FORMATS = new EnumMap<BarcodeFormat, Integer>(BarcodeFormat.class);
    static {
        FORMATS.put(BarcodeFormat.CODE_128, Barcode.CODE_128);
        FORMATS.put(BarcodeFormat.CODE_39, Barcode.CODE_39);
        FORMATS.put(BarcodeFormat.CODE_93, Barcode.CODE_93);
        FORMATS.put(BarcodeFormat.CODABAR, Barcode.CODABAR);
        FORMATS.put(BarcodeFormat.DATA_MATRIX, Barcode.DATA_MATRIX);
        FORMATS.put(BarcodeFormat.EAN_13, Barcode.EAN_13);
        FORMATS.put(BarcodeFormat.EAN_8, Barcode.EAN_8);
        FORMATS.put(BarcodeFormat.ITF, Barcode.ITF);
        FORMATS.put(BarcodeFormat.QR_CODE, Barcode.QR_CODE);
        FORMATS.put(BarcodeFormat.UPC_A, Barcode.UPC_A);
        FORMATS.put(BarcodeFormat.UPC_E, Barcode.UPC_E);
        FORMATS.put(BarcodeFormat.PDF_417, Barcode.PDF417);
        FORMATS.put(BarcodeFormat.AZTEC, Barcode.AZTEC);
    }

    private final MultiFormatReader reader = new MultiFormatReader();
    private final Map<String, Integer> ids = new HashMap<String, Integer>();

    private BarcodeDetector() {
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Every mapped format is searched, because this Builder has no setBarcodeFormats to narrow
        // them as the SDK's does.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, FORMATS.keySet());
        reader.setHints(hints);
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> barcodes = new SparseArray<Barcode>();
        byte[] data = frame.getGrayscaleImageData().array();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, frame.getWidth(), frame.getHeight(), 0, 0,
                frame.getWidth(), frame.getHeight(), false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result[] results;
        BitMatrix black;
        try {
            results = new GenericMultipleBarcodeReader(reader).decodeMultiple(bitmap);
            black = bitmap.getBlackMatrix();
        } catch (NotFoundException e) {
            return barcodes;
        }
        for (Result result : results) {
            Integer id = ids.get(result.getText());
            if (id == null) {
                id = ids.size();
                ids.put(result.getText(), id);
            }
            barcodes.put(id, toBarcode(result, black));
        }
        return barcodes;
    }

    private static Barcode toBarcode(Result result, BitMatrix black) {
        Barcode barcode = new Barcode();
        barcode.rawValue = result.getText();
        barcode.format = FORMATS.get(result.getBarcodeFormat());
        Rect box = null;
        for (ResultPoint point : result.getResultPoints()) {
            if (point == null) {
                continue;
            }
            int x = (int) point.getX();
            int y = (int) point.getY();
            if (box == null) {
                box = new Rect(x, y, x, y);
            } else {
                box.union(x, y);
            }
        }
        if (box == null) {
            box = new Rect();
        } else if (box.height() == 0) {
            // a 1D code's points lie on the row it was read on: the box takes the height of its bars
            while (box.top > 0 && dark(black, box, box.top - 1)) {
                box.top--;
            }
            while (box.bottom < black.getHeight() - 1 && dark(black, box, box.bottom + 1)) {
                box.bottom++;
            }
        }
        barcode.boundingBox = box;

        ParsedResult parsed = ResultParser.parseResult(result);
        switch (parsed.getType()) {
            case ADDRESSBOOK:
                AddressBookParsedResult contact = (AddressBookParsedResult) parsed;
                barcode.valueFormat = Barcode.CONTACT_INFO;
                barcode.contactInfo = contactInfo(first(contact.getNames()), contact.getPhoneNumbers(), contact.getEmails());
                break;
            case EMAIL_ADDRESS:
                barcode.valueFormat = Barcode.EMAIL;
                barcode.email = new Barcode.Email();
                barcode.email.address = first(((EmailAddressParsedResult) parsed).getTos());
                break;
            case TEL:
                barcode.valueFormat = Barcode.PHONE;
                barcode.phone = new Barcode.Phone();
                barcode.phone.number = ((TelParsedResult) parsed).getNumber();
                break;
            // For these remaining types only valueFormat is set, where the SDK also fills the
            // matching object, such as sms, url or wifi.
            case ISBN:
                barcode.valueFormat = Barcode.ISBN;
                break;
            case PRODUCT:
                barcode.valueFormat = Barcode.PRODUCT;
                break;
            case SMS:
                barcode.valueFormat = Barcode.SMS;
                break;
            case URI:
                barcode.valueFormat = Barcode.URL;
                break;
            case WIFI:
                barcode.valueFormat = Barcode.WIFI;
                break;
            case GEO:
                barcode.valueFormat = Barcode.GEO;
                break;
            case CALENDAR:
                barcode.valueFormat = Barcode.CALENDAR_EVENT;
                break;
            default:
                barcode.valueFormat = Barcode.TEXT;
                break;
        }
        return barcode;
    }

    private static Barcode.ContactInfo contactInfo(String name, String[] phones, String[] emails) {
        Barcode.ContactInfo info = new Barcode.ContactInfo();
        info.name = new Barcode.PersonName();
        if (name != null) {
            // Splits at the first space, so "A B C" gives first "A" and last "B C", where the
            // SDK's PersonName also has formattedName, middle and other parts.
            int space = name.indexOf(' ');
            info.name.first = space < 0 ? name : name.substring(0, space);
            info.name.last = space < 0 ? null : name.substring(space + 1);
        }
        info.phones = new Barcode.Phone[phones == null ? 0 : phones.length];
        for (int i = 0; i < info.phones.length; i++) {
            info.phones[i] = new Barcode.Phone();
            info.phones[i].number = phones[i];
        }
        info.emails = new Barcode.Email[emails == null ? 0 : emails.length];
        for (int i = 0; i < info.emails.length; i++) {
            info.emails[i] = new Barcode.Email();
            info.emails[i].address = emails[i];
        }
        return info;
    }

    private static boolean dark(BitMatrix black, Rect box, int y) {
        for (int x = box.left; x <= box.right; x++) {
            if (black.get(x, y)) {
                return true;
            }
        }
        return false;
    }

    private static String first(String[] values) {
        return values == null || values.length == 0 ? null : values[0];
    }

    public static class Builder {
        /**
         * Ignores the context, which the SDK's Builder uses to reach its native detector.
         */
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
