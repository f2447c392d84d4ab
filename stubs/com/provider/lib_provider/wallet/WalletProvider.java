/*
 * Stands in for the wallet module behind AppSdk.getWalletProvider()
 * (com.provider.lib_provider.wallet.WalletProvider). The real module shows its binding and
 * confirmation dialogs in the given FragmentManager; the stand-in's account counts as bound, so
 * it logs the request and answers yes, posted to the main thread.
 */
package com.provider.lib_provider.wallet;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.util.Log;

public class WalletProvider implements IWalletProvider {

    private static final String TAG = "WalletProvider";

    @Override
    public void checkWithdraw(String path, String money, String sceneId, OnBindListener listener, FragmentManager fm) {
        Log.d(TAG, "check withdraw " + money + " from " + path);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(true));
    }

    @Override
    public void exchange(String path, String money, String tag, ExchangeCallback callback, FragmentManager fm) {
        Log.d(TAG, "exchange " + money + " from " + path + " tag " + tag);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(true));
    }
}
