// Stand-in for the vision SDK's Tracker: follows one detected item across frames.
package com.google.android.gms.vision;

public class Tracker<T> {
    public void onUpdate(Detector.Detections<T> detections, T item) {
    }

    public void onMissing(Detector.Detections<T> detections) {
    }

    public void onDone() {
    }
}
