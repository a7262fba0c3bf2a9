// Stand-in for the ZBar barcode scanner (not served by any registry here). There is no camera: a
// decoded code arrives through onCodeDecoded and, while the camera is started, goes to the
// ResultHandler as a Result.
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.widget.FrameLayout;

public class ZBarScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler mResultHandler;
    private boolean mStarted;

    public ZBarScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public void startCamera() {
        mStarted = true;
    }

    public void stopCamera() {
        mStarted = false;
    }

    public void setFlash(boolean flash) {
    }

    public void setAutoFocus(boolean autoFocus) {
    }

    /** What the decoder reports for one camera frame. */
    public void onCodeDecoded(String contents) {
        if (mStarted && mResultHandler != null) {
            mResultHandler.handleResult(new Result(contents));
        }
    }
}
