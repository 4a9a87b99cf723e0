package cn.brirovia.barcodescanner.multiTracker;

import cn.brirovia.barcodescanner.multiTracker.ui.camera.GraphicOverlay;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Factory for creating a tracker and associated graphic to be associated with a new barcode.  The
 * multi-processor uses this factory to create barcode trackers as needed -- one for each barcode.
 */
class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    /**
     * One overlay is shared by every tracker and graphic this factory creates.
     */
    private GraphicOverlay<BarcodeGraphic> mGraphicOverlay;

    BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> barcodeGraphicOverlay) {
        mGraphicOverlay = barcodeGraphicOverlay;
    }

    /**
     * Creates a new barcode tracker instance for tracking each barcode instance in the graphic
     * overlay.  This is called when a new barcode is discovered.
     */
    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // Every new barcode gets its own graphic and tracker, so the only state barcodes share is
        // the overlay.
        BarcodeGraphic graphic = new BarcodeGraphic(mGraphicOverlay);
        return new BarcodeGraphicTracker(mGraphicOverlay, graphic);
    }
}
