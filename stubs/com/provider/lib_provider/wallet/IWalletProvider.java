/*
 * Stands in for the wallet module's provider interface
 * (com.provider.lib_provider.wallet.IWalletProvider): checks that a withdrawal account is bound
 * and that an exchange may go ahead, answering through the callbacks.
 */
package com.provider.lib_provider.wallet;

import android.support.v4.app.FragmentManager;

public interface IWalletProvider {

    void checkWithdraw(String path, String money, String sceneId, OnBindListener listener, FragmentManager fm);

    void exchange(String path, String money, String tag, ExchangeCallback callback, FragmentManager fm);

    interface OnBindListener {
        void onResult(boolean bound);
    }

    interface ExchangeCallback {
        void onResult(boolean allowed);
    }
}
