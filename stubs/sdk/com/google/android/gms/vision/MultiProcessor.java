// Stand-in for the vision SDK's MultiProcessor: one tracker per item id, made by the factory when the id
// first shows and done after it has been missing for MAX_GAP_FRAMES frames.
package com.google.android.gms.vision;

import android.util.SparseArray;
import android.util.SparseIntArray;

public class MultiProcessor<T> implements Detector.Processor<T> {
    /**
     * Fixed here, where the SDK's Builder can change it with setMaxGapFrames and uses three as the
     * default.
     */
    private static final int MAX_GAP_FRAMES = 3;

    private final Factory<T> factory;
    private final SparseArray<Tracker<T>> trackers = new SparseArray<Tracker<T>>();
    private final SparseIntArray gaps = new SparseIntArray();

    private MultiProcessor(Factory<T> factory) {
        this.factory = factory;
    }

    @Override
    public void receiveDetections(Detector.Detections<T> detections) {
        SparseArray<T> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); i++) {
            int id = items.keyAt(i);
            Tracker<T> tracker = trackers.get(id);
            if (tracker == null) {
                // Unlike the SDK, no onNewItem call comes before the first onUpdate, and this
                // Tracker has no such method.
                tracker = factory.create(items.valueAt(i));
                trackers.put(id, tracker);
            }
            gaps.put(id, 0);
            tracker.onUpdate(detections, items.valueAt(i));
        }
        for (int i = trackers.size() - 1; i >= 0; i--) {
            int id = trackers.keyAt(i);
            if (items.indexOfKey(id) >= 0) {
                continue;
            }
            Tracker<T> tracker = trackers.valueAt(i);
            int gap = gaps.get(id) + 1;
            gaps.put(id, gap);
            tracker.onMissing(detections);
            if (gap >= MAX_GAP_FRAMES) {
                tracker.onDone();
                trackers.removeAt(i);
                gaps.delete(id);
            }
        }
    }

    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    public static class Builder<T> {
        private final Factory<T> factory;

        public Builder(Factory<T> factory) {
            this.factory = factory;
        }

        public MultiProcessor<T> build() {
            return new MultiProcessor<T>(factory);
        }
    }
}
