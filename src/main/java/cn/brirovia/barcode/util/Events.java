package cn.brirovia.barcode.util;

import android.content.Context;

public class Events {

    /**
     * Twelve IDs, addressed by index 0 to 11.
     */
    final static String[] eventsID={ "barcode001","barcode002","barcode003",
                "barcode004","barcode005","barcode006",
                "barcode007","barcode008","barcode009","barcode010","barcode011","barcode012"};
    // Event reporting is disabled.
    public static void updateEvents(int index, Context context) {
    }
}
