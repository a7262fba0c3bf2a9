// Stand-in for the ZBar barcode scanner (not served by any registry here): a decoded code.
package me.dm7.barcodescanner.zbar;

public final class Result {
    private final String mContents;

    public Result(String contents) {
        mContents = contents;
    }

    public String getContents() {
        return mContents;
    }
}
